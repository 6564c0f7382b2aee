/*
 * Butter Knife binding that looks up SimListHolder's title TextView by id when constructed and
 * clears it on unbind; a missing or differently typed view throws at construction.
 */
package com.dorrelix.mine.function.sim;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class SimListHolder_ViewBinding implements Unbinder {
  private SimListHolder target;

  public SimListHolder_ViewBinding(SimListHolder target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    SimListHolder target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
  }
}
