/*
 * Butter Knife binding that, when constructed, assigns MainActivity's radio group, its four menu
 * buttons and its view pager from the views with the matching ids; unbind nulls those fields once.
 */
package com.jh.watch.activities.main;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jh.watch.R;
import com.jh.watch.customview.MyViewPager;

/**
 * Butter Knife binding for MainActivity. Every view is required, so a missing id throws during
 * construction.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // The one-argument form searches the window's decor view, so it must run after the content
    // view is set, or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.rd_group = Utils.findRequiredViewAsType(source, R.id.main_rd_group, "field 'rd_group'", RadioGroup.class);
    target.rdHome = Utils.findRequiredViewAsType(source, R.id.rd_menu_home, "field 'rdHome'", RadioButton.class);
    // The lesson button's field is bound to the id rd_menu_lession.
    target.rdLesson = Utils.findRequiredViewAsType(source, R.id.rd_menu_lession, "field 'rdLesson'", RadioButton.class);
    target.rdActive = Utils.findRequiredViewAsType(source, R.id.rd_menu_active, "field 'rdActive'", RadioButton.class);
    target.rdMine = Utils.findRequiredViewAsType(source, R.id.rd_menu_mine, "field 'rdMine'", RadioButton.class);
    // The view pager must be a MyViewPager, or the typed lookup throws.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.main_viewpager, "field 'viewPager'", MyViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind throws instead of nulling them
    // again.
    this.target = null;

    target.rd_group = null;
    target.rdHome = null;
    target.rdLesson = null;
    target.rdActive = null;
    target.rdMine = null;
    target.viewPager = null;
  }
}
