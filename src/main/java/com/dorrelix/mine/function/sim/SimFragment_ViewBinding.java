/*
 * Finds the rv_list RecyclerView in a source view and stores it in SimFragment.mRecyclerView.
 * unbind clears both that field and the binding's own reference.
 */
package com.dorrelix.mine.function.sim;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorrelix.mine.R;

public class SimFragment_ViewBinding implements Unbinder {
  private SimFragment target;

  public SimFragment_ViewBinding(SimFragment target, View source) {
    this.target = target;

    // Fails at bind time if rv_list is missing from the layout or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SimFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
