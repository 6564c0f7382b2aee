/*
 * Binds the views of a UserDataActivity layout to the activity's fields with ButterKnife helpers,
 * and sends clicks on the head row, the change-password row and the cancel-account view to the
 * activity's changeHeader, changePassword and cancelAccount methods. The constructor finds each
 * view by id under a source view, and keeps the three clickable views in its own fields so that
 * unbind can later detach their listeners. unbind may run only once per instance: it nulls the
 * activity's bound fields and clears those listeners.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.KeyValueView;
import com.makeramen.roundedimageview.RoundedImageView;

public class UserDataActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which then uses the null to reject a second call.
   */
  private UserDataActivity target;

  private View viewLlHead;

  private View viewLlChangePassword;

  /**
   * The cancel-account view has no matching activity field, so this field is its only reference
   * for removing the listener.
   */
  private View viewFbCancelAccount;

  public UserDataActivity_ViewBinding(UserDataActivity target) {
    // Using the decor view as the source lets lookups reach any id in the window, so the
    // activity's content view must already be set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public UserDataActivity_ViewBinding(final UserDataActivity target, View source) {
    this.target = target;

    View view;
    target.kvvAlterAvator = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_head, "field 'kvvAlterAvator'", KeyValueView.class);
    target.kvvAlterName = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_name, "field 'kvvAlterName'", KeyValueView.class);
    target.kvvAlterPhoneNumber = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_alert_phone_number, "field 'kvvAlterPhoneNumber'", KeyValueView.class);
    target.btnQuickKick = Utils.findRequiredViewAsType(source, R.id.user_data_btn_quick_kick, "field 'btnQuickKick'", Button.class);
    target.kvBindWxNick = Utils.findRequiredViewAsType(source, R.id.user_data_kvv_bindwechat_number, "field 'kvBindWxNick'", KeyValueView.class);
    // A single lookup serves both the field and the click binding, and the description names both
    // so a missing id reports which of them failed.
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'changeHeader'");
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // Debouncing drops a click that arrives too soon after the one before it, so a double tap
    // calls changeHeader only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeHeader();
      }
    });
    target.rivImgHeader = Utils.findRequiredViewAsType(source, R.id.riv_user_header, "field 'rivImgHeader'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_password, "field 'llChangePassword' and method 'changePassword'");
    target.llChangePassword = Utils.castView(view, R.id.ll_change_password, "field 'llChangePassword'", LinearLayout.class);
    viewLlChangePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.fb_cancel_account, "method 'cancelAccount'");
    viewFbCancelAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancelAccount();
      }
    });
  }

  @Override
  public void unbind() {
    UserDataActivity target = this.target;
    // A second unbind lands here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.kvvAlterAvator = null;
    target.kvvAlterName = null;
    target.kvvAlterPhoneNumber = null;
    target.btnQuickKick = null;
    target.kvBindWxNick = null;
    target.llHead = null;
    target.rivImgHeader = null;
    target.llChangePassword = null;

    // The anonymous listeners capture target, so each listener is cleared before its view
    // reference is dropped, which stops the views from keeping the activity alive.
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewLlChangePassword.setOnClickListener(null);
    viewLlChangePassword = null;
    viewFbCancelAccount.setOnClickListener(null);
    viewFbCancelAccount = null;
  }
}
