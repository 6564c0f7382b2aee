/*
 * Binds TopUpActivity's image and button fields to views under a root view and routes debounced
 * button taps to jumpTopupScreenCut. unbind() nulls both fields and removes the button's listener,
 * and it throws IllegalStateException if called again.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.midezo.deviceinfo.R;
import com.lk.baselibrary.customview.FilletButton;

public class TopUpActivity_ViewBinding implements Unbinder {
  private TopUpActivity target;

  private View view2131427601;

  public TopUpActivity_ViewBinding(TopUpActivity target) {
    // The window's decor view serves as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public TopUpActivity_ViewBinding(final TopUpActivity target, View source) {
    this.target = target;

    View view;
    target.ivRecharge = Utils.findRequiredViewAsType(source, R.id.iv_rechage, "field 'ivRecharge'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fb_jump_topup, "field 'fbJumpTopUp' and method 'jumpTopupScreenCut'");
    target.fbJumpTopUp = Utils.castView(view, R.id.fb_jump_topup, "field 'fbJumpTopUp'", FilletButton.class);
    // The button is kept so unbind can remove its listener.
    view2131427601 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.jumpTopupScreenCut();
      }
    });
  }

  @Override
  public void unbind() {
    TopUpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecharge = null;
    target.fbJumpTopUp = null;

    // The listener captures target, so removing it stops the button from keeping the activity
    // reachable.
    view2131427601.setOnClickListener(null);
    view2131427601 = null;
  }
}
