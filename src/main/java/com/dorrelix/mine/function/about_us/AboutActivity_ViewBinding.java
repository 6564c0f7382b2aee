/*
 * Binds AboutActivity's views and clicks in the ButterKnife way. The constructor stores three
 * views into the activity's fields and puts debouncing click listeners on four rows, which call
 * feedBack, userServer, priacyPolicy and update. unbind undoes all of it, and each row view is
 * kept in a field so its listener can be removed.
 */
package com.dorrelix.mine.function.about_us;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view2131428046;

  private View view2131428035;

  private View view2131428034;

  private View view2131428042;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the root that all the ids are looked up in.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has the wrong type; the string names the field for
    // the error message.
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tv_version'", TextView.class);
    target.tv_about = Utils.findRequiredViewAsType(source, R.id.tv_module_mine_about_tip, "field 'tv_about'", TextView.class);
    target.dot = Utils.findRequiredViewAsType(source, R.id.iv_module_mine_update, "field 'dot'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_feedback_feedback, "method 'feedBack'");
    view2131428046 = view;
    // The debouncing listener drops further clicks until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feedBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_user_server, "method 'userServer'");
    view2131428035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.userServer();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_privacy_policy, "method 'priacyPolicy'");
    view2131428034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.priacyPolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_updata, "method 'update'");
    view2131428042 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.update();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind throws. Clearing target right away makes that check catch every repeat call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;
    target.tv_about = null;
    target.dot = null;

    // Removing each listener stops the row views from holding the activity through the anonymous
    // listener.
    view2131428046.setOnClickListener(null);
    view2131428046 = null;
    view2131428035.setOnClickListener(null);
    view2131428035 = null;
    view2131428034.setOnClickListener(null);
    view2131428034 = null;
    view2131428042.setOnClickListener(null);
    view2131428042 = null;
  }
}
