/*
 * Binds ChooseLoginActivity's views by id from a source View and clears them again in unbind; the
 * one-argument constructor uses the window's decor view as the source. findRequiredView and
 * findRequiredViewAsType throw an exception naming the field when an id is missing or has the
 * wrong type. The two clickable views get debounced listeners that call loginType and userBook,
 * and they are kept in fields so that unbind can detach those listeners.
 */
package com.jh.watch.wxapi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.adddevice.R;
import com.lk.baselibrary.customview.TimerbuttonLayout;

public class ChooseLoginActivity_ViewBinding implements Unbinder {
  private ChooseLoginActivity target;

  /**
   * Kept only so that unbind can remove the click listener.
   */
  private View view2131427457;

  private View view2131428682;

  public ChooseLoginActivity_ViewBinding(ChooseLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseLoginActivity_ViewBinding(final ChooseLoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_login_wechat, "field 'btnLoginWeChat' and method 'loginType'");
    target.btnLoginWeChat = Utils.castView(view, R.id.btn_login_wechat, "field 'btnLoginWeChat'", TimerbuttonLayout.class);
    view2131427457 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginType(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_book, "field 'tvUserBook' and method 'userBook'");
    target.tvUserBook = Utils.castView(view, R.id.tv_user_book, "field 'tvUserBook'", TextView.class);
    view2131428682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.userBook();
      }
    });
    target.ivLoginLogo = Utils.findRequiredViewAsType(source, R.id.iv_login_logo, "field 'ivLoginLogo'", ImageView.class);
    target.tvAgreeWithPrivacy = Utils.findRequiredViewAsType(source, R.id.tv_agree_with_privacy, "field 'tvAgreeWithPrivacy'", TextView.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
  }

  @Override
  public void unbind() {
    ChooseLoginActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnLoginWeChat = null;
    target.tvUserBook = null;
    target.ivLoginLogo = null;
    target.tvAgreeWithPrivacy = null;
    target.cbAgree = null;

    // Detaching the listeners drops their references to the Activity.
    view2131427457.setOnClickListener(null);
    view2131427457 = null;
    view2131428682.setOnClickListener(null);
    view2131428682 = null;
  }
}
