/*
 * Binds TemperatureActivity's view fields to views under a root view and routes taps on five of
 * them to target.setSwitch(v). The constructor looks up each view by id, casts it to the field's
 * type and, for the clickable ones, keeps the view and attaches a debounced listener. unbind()
 * undoes this: it nulls the activity's fields and removes the listeners from the kept views. It
 * must follow construction and may run only once, since a second call throws
 * IllegalStateException.
 */
package com.midezo.deviceinfo.activity.temperature;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.midezo.deviceinfo.R;

public class TemperatureActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, and that null is what marks the
   * bindings as cleared.
   */
  private TemperatureActivity target;

  /**
   * This field and the four below keep the clickable views, so unbind can remove their listeners
   * without looking the views up again.
   */
  private View view2131428045;

  private View view2131427999;

  private View view2131427993;

  private View view2131427967;

  private View view2131427960;

  public TemperatureActivity_ViewBinding(TemperatureActivity target) {
    // The window's decor view is the root, so the search covers the whole activity content.
    this(target, target.getWindow().getDecorView());
  }

  public TemperatureActivity_ViewBinding(final TemperatureActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the id is missing or the view has
    // another type.
    target.tvLastTemp = Utils.findRequiredViewAsType(source, R.id.tv_last_temp_value, "field 'tvLastTemp'", TextView.class);
    // Lookup and cast are split so the same View can be stored in the field and in view2131428045
    // and also get a listener.
    view = Utils.findRequiredView(source, R.id.btn_get_last_temp, "field 'btnGetLastTemp' and method 'setSwitch'");
    target.btnGetLastTemp = Utils.castView(view, R.id.btn_get_last_temp, "field 'btnGetLastTemp'", LinearLayout.class);
    view2131428045 = view;
    // The debouncing listener drops a quick repeat tap, so setSwitch is not run twice for one
    // press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views call the same handler; the passed view is the only way
        // setSwitch can tell which one was tapped.
        target.setSwitch(v);
      }
    });
    target.tvBtnDetical = Utils.findRequiredViewAsType(source, R.id.tv_btn_detical_temp, "field 'tvBtnDetical'", TextView.class);
    target.llTempChart = Utils.findRequiredViewAsType(source, R.id.ll_temp_chart, "field 'llTempChart'", LinearLayout.class);
    target.tvLastUpTime = Utils.findRequiredViewAsType(source, R.id.tv_last_up_temp_time, "field 'tvLastUpTime'", TextView.class);
    target.llTempChartRoot = Utils.findRequiredViewAsType(source, R.id.ll_temp_chart_container, "field 'llTempChartRoot'", LinearLayout.class);
    target.tempChart = Utils.findRequiredViewAsType(source, R.id.chart_temp_list, "field 'tempChart'", LineChart.class);
    view = Utils.findRequiredView(source, R.id.iv_temp_option, "field 'ivTempOption' and method 'setSwitch'");
    target.ivTempOption = Utils.castView(view, R.id.iv_temp_option, "field 'ivTempOption'", ImageView.class);
    view2131427999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_temp_fre, "field 'tvTempFre' and method 'setSwitch'");
    target.tvTempFre = Utils.castView(view, R.id.tv_temp_fre, "field 'tvTempFre'", TextView.class);
    view2131427993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSwitch(v);
      }
    });
    target.clChooseDay = Utils.findRequiredViewAsType(source, R.id.rl_temp_chooseday, "field 'clChooseDay'", RelativeLayout.class);
    // Last-day and next-day controls also go to setSwitch.
    view = Utils.findRequiredView(source, R.id.ll_lastday, "field 'llLastDay' and method 'setSwitch'");
    target.llLastDay = Utils.castView(view, R.id.ll_lastday, "field 'llLastDay'", LinearLayout.class);
    view2131427967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSwitch(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nextday, "field 'llNextDay' and method 'setSwitch'");
    target.llNextDay = Utils.castView(view, R.id.ll_nextday, "field 'llNextDay'", LinearLayout.class);
    view2131427960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setSwitch(v);
      }
    });
    target.tvToady = Utils.findRequiredViewAsType(source, R.id.tv_today, "field 'tvToady'", TextView.class);
    target.tvNextDay = Utils.findRequiredViewAsType(source, R.id.tv_next_day, "field 'tvNextDay'", TextView.class);
    target.tvLastDay = Utils.findRequiredViewAsType(source, R.id.tv_lastday, "field 'tvLastDay'", TextView.class);
  }

  @Override
  public void unbind() {
    TemperatureActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the kept views already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a failure partway through still leaves the binding marked as
    // cleared.
    this.target = null;

    target.tvLastTemp = null;
    target.btnGetLastTemp = null;
    target.tvBtnDetical = null;
    target.llTempChart = null;
    target.tvLastUpTime = null;
    target.llTempChartRoot = null;
    target.tempChart = null;
    target.ivTempOption = null;
    target.tvTempFre = null;
    target.clChooseDay = null;
    target.llLastDay = null;
    target.llNextDay = null;
    target.tvToady = null;
    target.tvNextDay = null;
    target.tvLastDay = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    view2131428045.setOnClickListener(null);
    view2131428045 = null;
    view2131427999.setOnClickListener(null);
    view2131427999 = null;
    view2131427993.setOnClickListener(null);
    view2131427993 = null;
    view2131427967.setOnClickListener(null);
    view2131427967 = null;
    view2131427960.setOnClickListener(null);
    view2131427960 = null;
  }
}
