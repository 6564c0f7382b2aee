/*
 * Shows a device's body temperature: the latest reading, the report switch and frequency, and a
 * 24-hour line chart for one selected day. onCreate injects dependencies, binds and starts
 * CountDownTempService, registers a receiver for its tick and finish broadcasts, and asks the
 * presenter for today's data, which comes back through showLastTemperature and is rendered by
 * showUiData, setData and drawData. A measurement request stores a one-minute countdown record per
 * IMEI in GreenDao and starts the service timer, and the receiver updates the views on each tick
 * and on finish. Switch and frequency changes go through the presenter and reach the fields only
 * after viewSetSwitchOrFreSuccess confirms them.
 */
package com.midezo.deviceinfo.activity.temperature;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.Utils;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.bean.TempOrHeartResponse;
import com.midezo.deviceinfo.customview.TempHeartMarkerView;
import com.midezo.deviceinfo.utils.DateUtils;
import com.midezo.deviceinfo.utils.ToastUtil;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.constants.CMDS;
import com.lk.baselibrary.constants.Constants;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.customview.TxDialog;
import com.lk.baselibrary.dao.DeviceTemperatureRecord;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.event.TemperatureRefreshEvent;
import com.lk.baselibrary.service.CountDownTempService;
import com.lk.baselibrary.utils.LogUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能：体温检测纪录
 */
public class TemperatureActivity extends BasePresenterActivity<TemperaturePersenter>
        implements TemperatureContract.IView, TitlebarView.BtnClickListener, OnChartValueSelectedListener {

    private TxDialog txDialog;
    @BindView(R.id.iv_temp_option)
    ImageView ivTempOption; // 开关

    @BindView(R.id.tv_temp_fre)
    TextView tvTempFre;// 上报频率

    @BindView(R.id.btn_get_last_temp)
    LinearLayout btnGetLastTemp; // 获取体温按钮

    @BindView(R.id.ll_lastday)
    LinearLayout llLastDay; // 上一天

    @BindView(R.id.ll_nextday)
    LinearLayout llNextDay; // 下一天

    @BindView(R.id.tv_today)
    TextView tvToady;

    @BindView(R.id.tv_nextday)
    TextView tvNextDay;

    @BindView(R.id.tv_lastday)
    TextView tvLastDay;

    @BindView(R.id.tv_last_temp)
    TextView tvLastTemp; // 最新体温

    @BindView(R.id.tv_last_uptime)
    TextView tvLastUpTime; // 上一次体温上报的时间

    @BindView(R.id.temp_chart)
    LineChart tempChart;

    @BindView(R.id.ll_temp_chart_layout)
    LinearLayout llTempChart;

    @BindView(R.id.ll_temp_chart_root)
    LinearLayout llTempChartRoot;

    /**
     * Label inside the measure button; the receiver rewrites it with the remaining seconds while a
     * countdown runs and resets it when the countdown finishes.
     */
    @BindView(R.id.tv_btn_detical)
    TextView tvBtnDetical;


    private TempHeartMarkerView myMarkerView;

    @BindView(R.id.cl_choose_day)
    RelativeLayout clChooseDay;

    /**
     * Parses the yyyy-MM-dd strings from returnDate back into Date objects, so after any day
     * navigation selectDate holds midnight of that day in the default time zone.
     */
    private SimpleDateFormat sdf;
    /**
     * Starts as the current instant; showLastTemperature looks up the day's readings by formatting
     * this value as yyyy-MM-dd.
     */
    private Date selectDate = new Date(); // 当前选择的日期
    /**
     * The yyyy-MM-dd string sent with every query, including the re-query in whenRefreshTemp, so
     * it must be updated whenever selectDate changes.
     */
    private String date;
    private String startDate;

    @Inject
    DataCache cache;

    @Inject
    GreenDaoManager greenDaoManager;

    /**
     * Pending switch value sent to the presenter; it is copied into currTempSwitch only on
     * confirmation and then reset to 0.
     */
    private int options = 0;

    private String lastTemp; // 最新体温

    String[] xLabels = {"0", "6", "12", "18", "24"};

    // 频率
    private int reportFrequency = 60;
    /**
     * Holds the frequency sent by executeSet until viewSetSwitchOrFreSuccess copies it into
     * reportFrequency; it is 0 when no change is pending.
     */
    private int patchReportFre = 0;

    // 最新上报时间戳
    private long lastReportTime = 0;

    /**
     * 0 shows the off icon; any other value shows the on icon.
     */
    private int currTempSwitch; // 上一次的开关状态


    private MaterialDialog mInputDialog;

    private CountDownTimer tempCounter;

    /**
     * Lower and upper bounds from the last response; they are drawn as limit lines and always lie
     * inside the computed y-axis range.
     */
    private double upLineNumber = 0d;
    private double lowLineNumber = 0d;

    private LimitLine lLMaxLine,lLMinLine;

    /**
     * Five labels give four intervals, and this count minus one is the divisor used when the
     * y-axis padding is computed.
     */
    private int precentLabelCounts = 5; // Y轴的标签数量
    private int precentXLabelCounts = 5; // X轴的标签数量

    /**
     * Connection whose callbacks set and clear mCountDownTempService; every timer call checks that
     * field for null because binding completes asynchronously.
     */
    private ServiceConnection connection;
    private CountDownTempService mCountDownTempService; // 倒计时测量service
    private boolean isOpenByTime = false; // 是否是时间戳打开的界面
    /**
     * Set by whenRefreshTemp so that the next showUiData stops the running countdown; the
     * no-record branch clears it again.
     */
    private boolean isStopTimer = false; // 是否是手动刷新予以停止Timer

    private TxDialog mFrequencyDialog;
    private TempBroadReceiver tempBroadReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temperature_detical);
        // Binding must come before initView and initChart, which dereference the bound views.
        ButterKnife.bind(this);
        // Registers for TemperatureRefreshEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // Fills the @Inject fields cache and greenDaoManager, which showUiData and the countdown
        // code read, so it must run before any query result can arrive.
        DaggerTemperatureComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .activityModule(new ActivityModule(this, this))
                .baseModule(new BaseModule())
                .build()
                .inject(this);

        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();
        // Six days in milliseconds is 518,400,000, which still fits in an int, so startDate
        // becomes the calendar date six days before now.
        long startDateMillions = System.currentTimeMillis()-1000 * 60 * 60 * 24 * 6;

        LogUtil.d("startDateMillions","startDateMillions:"+startDateMillions);
        startDate = DateFormat.format("yyyy-MM-dd", new Date(startDateMillions)).toString();
        sdf = new SimpleDateFormat("yyyy-MM-dd");

        titlebarView.setTitleBarClickListener(this);

        connection = new ServiceConnection() {

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mCountDownTempService = null;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CountDownTempService.TimerBinder timerBinder = (CountDownTempService.TimerBinder) service;
                mCountDownTempService = timerBinder.getService();
                Log.d("HeartDeticalservice","获取服务实例");
            }
        };


        initView();
        initChart();

        // Binding gives access to the timer methods, while startService keeps the service running
        // on its own, so unbindService in onDestroy does not by itself stop a countdown in
        // progress.
        Intent serviceIntent = new Intent(this,CountDownTempService.class);
        Log.d("HeartDeticalservice","启动服务");
        bindService(serviceIntent,connection,BIND_AUTO_CREATE);
        startService(serviceIntent);

        // Both actions are sent by the countdown service: one for each tick and one when the
        // countdown ends.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.ACTION_FINISH_TEMP);
        intentFilter.addAction(Constants.ACTION_TICKING_TEMP);
        if (tempBroadReceiver==null){
            tempBroadReceiver = new TempBroadReceiver();
        }
        registerReceiver(tempBroadReceiver,intentFilter);

        // First query, for today; the result arrives in showLastTemperature, which fills the
        // fields and the chart.
        mPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE,date);

    }

    /**
     * 初始化视图
     */
    private void initView() {
        if (tvTempFre!=null){
            tvTempFre.setText(reportFrequency + "分钟/次");

        }
        // The screen opens on today, so there is no later day to move to yet.
        initNextDayBtnDisAble();

    }

    /**
     * Disables the next-day button and greys its text; pressLastDate turns it back on.
     */
    private void initNextDayBtnDisAble() {
        llNextDay.setEnabled(false);
        tvNextDay.setTextColor(getResources().getColor(R.color.color_999999));

    }


    /**
     * Sets up a chart whose x axis measures hours of the day and whose left y axis shows
     * temperature; setData later replaces the y range, labels and limit lines for each query.
     */
    private void initChart(){
        tempChart.getDescription().setEnabled(false);
        tempChart.setTouchEnabled(true);
        tempChart.setOnChartValueSelectedListener(this);

        tempChart.setDrawGridBackground(false);

        tempChart.getAxisRight().setEnabled(false);


        myMarkerView = new TempHeartMarkerView(this);
        myMarkerView.setChartView(tempChart); // For bounds control
        tempChart.setMarker(myMarkerView); // Set the marker to the chart

        tempChart.setDragEnabled(true);
        tempChart.setScaleEnabled(false);
        Legend l = tempChart.getLegend();
        l.setEnabled(false);


        tempChart.setNoDataText("暂无体温数据...");
        tempChart.setNoDataTextColor(getResources().getColor(R.color.ThemeOrange2));
        tempChart.setPinchZoom(true);


        xAxis = tempChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        // With the range 0 to 24 and five forced labels, the ticks fall at 0, 6, 12, 18 and 24
        // hours, matching the x positions computed in drawData.
        xAxis.setAxisMinimum(0);
        xAxis.setAxisMaximum(24f);

        xAxis.setLabelCount(precentXLabelCounts,true);

        // 设置X轴线宽
        xAxis.setAxisLineWidth(0.5f);
        // 设置网格线宽
        xAxis.setGridLineWidth(0.5f);
        // 设置坐标轴颜色
        xAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        // 设置网格颜色
        xAxis.setGridColor(getResources().getColor(R.color.axis_line_color));
        // 刻度字体颜色
        xAxis.setTextColor(getResources().getColor(R.color.c_999999));
        xAxis.setTextSize(9);


        yAxis = tempChart.getAxis(YAxis.AxisDependency.LEFT);
        yAxis.setDrawGridLines(true);
        // 设置Y轴线宽
        yAxis.setAxisLineWidth(0.5f);
        // 设置坐标轴颜色
        yAxis.setAxisLineColor(getResources().getColor(R.color.color_999999));
        yAxis.enableGridDashedLine(10f,5f,0f);
        yAxis.setTextColor(getResources().getColor(R.color.c_999999));
        yAxis.setTextSize(9);
        // Provisional y range shown before the first result; setData overwrites both ends.
        yAxis.setAxisMaximum(150f);
        yAxis.setAxisMinimum(50f);
        yAxis.setLabelCount(7,true);
        yAxis.setYZeroShow(false);

        yAxis.setDrawLimitLinesBehindData(false);
        xAxis.setDrawLimitLinesBehindData(false);

        Legend legend = tempChart.getLegend();
        legend.setEnabled(false);

        tempChart.invalidate();

    }


    /**
     * Rebuilds the limit lines from upLineNumber and lowLineNumber as they stand when called, so
     * showLastTemperature must parse the bounds before calling it; the max and min arguments
     * become the y range.
     */
    public void setData(double maxValue,double minValue,List<TempOrHeartResponse.DataBean> data){
        // Clears the old limit lines first, otherwise each query would stack another pair on the
        // axis.
        yAxis.removeAllLimitLines();
        // Clears any selected point so the marker from a previous day is not left on the new data.
        tempChart.highlightValue(null,false);
        lLMaxLine = new LimitLine((float) upLineNumber,"上限");
        lLMaxLine.setLineWidth(1f);
        lLMaxLine.enableDashedLine(10f,5f,0f);
        lLMaxLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        lLMaxLine.setLineColor(Color.parseColor("#ff5656"));
        lLMaxLine.setTextColor(Color.parseColor("#6e6e6e"));
        lLMaxLine.setTextSize(10f);

        lLMinLine = new LimitLine((float)lowLineNumber,"下限");
        lLMinLine.setLineWidth(1f);
        lLMinLine.enableDashedLine(10f,5f,0f);
        lLMinLine.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        lLMinLine.setLineColor(Color.parseColor("#ff5656"));
        lLMinLine.setTextSize(10f);
        lLMinLine.setTextColor(Color.parseColor("#6e6e6e"));

        yAxis.addLimitLine(lLMaxLine);
        yAxis.addLimitLine(lLMinLine);
        yAxis.setAxisMinimum((float) minValue);
        yAxis.setAxisMaximum((float) maxValue);
        //设置分4段，就是5个标签值
        yAxis.setLabelCount(precentLabelCounts, true);
        // A null list skips drawData; an empty list is passed on and replaces the dataset's values
        // with none.
        if (data!=null){
            drawData(data);
        }

        tempChart.notifyDataSetChanged();
        tempChart.invalidate();
    }


    /**
     * Assigned in initChart; setData and drawData rely on initChart having run first.
     */
    private XAxis xAxis;
    private YAxis yAxis;


    @Override
    public int getTitleText() {
        return R.string.title_temperature;
    }


    @Override
    public void showFrequencyDialog() {
        // Prefills the input with the current frequency and opens a numeric keyboard.
        showDialog("上报频率",Integer.toString(reportFrequency), "请输入上报频率(分钟/次)", TxDialog.TYPE_INPUT,
                new TxDialog.OnDialogPostiveClick() {
                    @Override
                    public void postiveClick(String frequency, TxDialog dialog) {
                        // Empty input only shows a toast and keeps the dialog open.
                        if (frequency == null || frequency.equals("")) {
                            Toast.makeText(context, "请先输入上报频率", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Zero or any positive number is accepted and sent; a negative number
                        // shows an error toast and keeps the dialog open.
                        if (Integer.parseInt(frequency) >= 0) {
                            // 根据输入框中的数据去设置，返回结果
                            executeSet(frequency);
                            dialog.dismiss();

                        } else {
                            Toast.makeText(context, "请输入正确的上报频率", Toast.LENGTH_SHORT).show();
                        }

                    }
                }, null);
    }



    @Override
    public void leftClick() {

    }

    @Override
    public void rightClick() {

    }

    @Override
    public void showLongToast(String msg) {

    }




    /**
     * 显示上一次上报的体温和体温开关
     * @param response
     */
    @Override
    public void showLastTemperature(TempOrHeartResponse response) {
        // Nothing is updated unless the response carries a latest reading. The frequency is parsed
        // as a double and then truncated, so "30.0" becomes 30.
        if (response != null && response.getLastData()!=null) {
            reportFrequency = (int)Double.parseDouble(response.getFrequency());
            currTempSwitch = response.getSwitchOption();
            lastTemp = response.getLastData();
            lastReportTime = response.getLastDataTime();
            lowLineNumber = Double.parseDouble(response.getLower());
            upLineNumber = Double.parseDouble(response.getUpper());
            // 将上报频率和开关状态更新UI
            showUiData();

            if (response != null) {
                if (response.getDataListDict()!=null){

                    // Readings are grouped by day; the key is the selected date in yyyy-MM-dd
                    // form.
                    List<TempOrHeartResponse.DataBean> list = response.getDataListDict().get(DateFormat.format("yyyy-MM-dd", selectDate));
                    // With no readings, the range is built from the bounds alone. Example: lower
                    // 36, upper 37.3 gives a span of 1.3, and 1.3/4 truncates to 0, which is
                    // raised to 1; ceil(37.3)+1 = 39 and floor(36)-1 = 35, so the axis runs from
                    // 35 to 39.
                    if (list==null||list.size()==0){

                        double maxTemp = 0;
                        double minTemp = 0;
                        maxTemp = 0;
                        minTemp = lowLineNumber;
                        maxTemp = maxTemp>upLineNumber?maxTemp:upLineNumber;
                        minTemp = minTemp<lowLineNumber?minTemp:lowLineNumber;
                        double intervalNumber = maxTemp - minTemp;

                        // Padding is a quarter of the span, truncated to an int and at least 1.
                        int intervalPercent = (int)(intervalNumber/(precentLabelCounts-1))<=0?1:(int)(intervalNumber/(precentLabelCounts-1));

                        double maxValue,minValue;

                        maxValue = getIntNumber(maxTemp,1)+intervalPercent*1;
                        minValue = getIntNumber(minTemp,0)-intervalPercent*1;
                        setData(maxValue,minValue, list);

                    }else {
                        // The minimum is seeded from the first reading and the maximum from 0, so
                        // the scan below finds the true extremes of positive values.
                        TempOrHeartResponse.DataBean minTempBean = list.get(0);
                        double selectMaxTemp = 0;
                        double selectMinTemp = Double.parseDouble(minTempBean.getData());
                        LogUtil.d("temp_data","体温数据排序");
                        // Orders readings by timestamp so the entries, and thus the line, follow
                        // the time of day.
                        Collections.sort(list, new Comparator<TempOrHeartResponse.DataBean>() {
                            @Override
                            public int compare(TempOrHeartResponse.DataBean t0, TempOrHeartResponse.DataBean t1) {
                                return (int)(t0.getTimestamp()-t1.getTimestamp());
                            }
                        });
                        for(TempOrHeartResponse.DataBean b : list){
                            double temp = Double.parseDouble(b.getData());
                            selectMaxTemp=temp>selectMaxTemp?temp:selectMaxTemp;
                            selectMinTemp=temp<selectMinTemp?temp:selectMinTemp;
                            String time = DateFormat.format("HH:mm:ss", new Date(b.getTimestamp()*1000L).getTime()).toString();
                            LogUtil.d("temp_data",b.toString()+"时间："+time);
                        }

                        LogUtil.d("temp_data","最大体温:"+selectMaxTemp+",最小体温:"+selectMinTemp);

                        // Rounds outward: the maximum up and the minimum down. Example: readings
                        // from 36.4 to 37.6 give 38 and 36.
                        double selectMaxTempInt = getIntNumber(selectMaxTemp,1);
                        double selectMinTempInt = getIntNumber(selectMinTemp,0);

                        LogUtil.d("temp_data","最大体温整数:"+selectMaxTempInt+",最小体温整数:"+selectMinTempInt);

                        // Widens the rounded range to include both bounds. With bounds 36 and 37.3
                        // and the example above, the range stays 36 to 38; the span is 2, 2/4
                        // truncates to 0 and is raised to 1, so the axis runs from 35 to 39.
                        selectMaxTempInt=selectMaxTempInt>upLineNumber?selectMaxTempInt:upLineNumber;
                        selectMinTempInt=selectMinTempInt<lowLineNumber?selectMinTempInt:lowLineNumber;

                        LogUtil.d("temp_data","获取区间:"+(selectMaxTempInt-selectMinTempInt));

                        double maxTemp = selectMaxTempInt>upLineNumber?selectMaxTempInt:upLineNumber;
                        double minTemp = selectMinTempInt<lowLineNumber?selectMinTempInt:lowLineNumber;

                        double intervalNumber = maxTemp - minTemp; // 最大最小体温间距离
                        int intervalPercent = (int)(intervalNumber/(precentLabelCounts-1))<=0?1:(int)(intervalNumber/(precentLabelCounts-1));

                        double maxValue,minValue;

                        maxValue = maxTemp+intervalPercent*1;
                        minValue = minTemp-intervalPercent*1;
                        showUiData();
                        setData(maxValue,minValue, list);
                    }
                }
            }
        }

        if (response != null && response.getLastData()!=null) {
            reportFrequency = (int)Double.parseDouble(response.getFrequency());
            currTempSwitch = response.getSwitchOption();
            lastTemp = response.getLastData();
            lastReportTime = response.getLastDataTime();
            lowLineNumber = Double.parseDouble(response.getLower());
            upLineNumber = Double.parseDouble(response.getUpper());
            // 将上报频率和开关状态更新UI
            showUiData();
        }

    }

    /**
     * Type 1 rounds up and any other type rounds down: 36.2 becomes 37 or 36.
     */
    private int getIntNumber(double number,int type){
        return (int) (type==1?Math.ceil(number):Math.floor(number));

    }

    /**
     * Applies the switch icon and frequency text, then decides whether to show lastTemp. A
     * GreenDao record for this IMEI marks a measurement countdown; while its timeout is still in
     * the future, the reading views are left as the receiver set them. After the timeout, or with
     * no record, the value is shown, and a zero or non-numeric value becomes the dash placeholder
     * with the time hidden.
     */
    private void showUiData(){
        ivTempOption.setImageResource(currTempSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);// 默认是off
        tvTempFre.setText(reportFrequency + "分钟/次"); // 频率

        // Loads the countdown record keyed by the current device's IMEI, as written by
        // cmdGetTemperatureSuccess.
        DeviceTemperatureRecord temperatureRecord = greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().load(cache.getDevice().getImei());
        if (temperatureRecord!=null){
            if (temperatureRecord.getTimeOutMillions()<System.currentTimeMillis()){

                try {
                    if (Double.parseDouble(lastTemp) != 0) {
                        tvLastTemp.setText(lastTemp);
                        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                        tvLastUpTime.setVisibility(View.VISIBLE);
                    } else {
                        tvLastTemp.setText("——");
                        tvLastUpTime.setVisibility(View.INVISIBLE);
                    }

                }catch (NumberFormatException e){
                    tvLastTemp.setText("——");
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                }
                // The service countdown is stopped only when a refresh event set isStopTimer.
                if (mCountDownTempService!=null&&isStopTimer){
                    mCountDownTempService.stopTempTimer();
                }

            }
        }else {

            try {
                if (Double.parseDouble(lastTemp) != 0) {
                    tvLastTemp.setText(lastTemp);
                    tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                    tvLastUpTime.setVisibility(View.VISIBLE);
                } else {
                    tvLastTemp.setText("——");
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                }

            }catch (NumberFormatException e){
                tvLastTemp.setText("——");
                tvLastUpTime.setVisibility(View.INVISIBLE);
            }

            // whenRefreshTemp deletes the record before the re-query returns, so a refresh
            // normally lands here; clearing the flag keeps later queries from stopping a newly
            // started countdown.
            if (mCountDownTempService!=null&&isStopTimer){
                mCountDownTempService.stopTempTimer();
                isStopTimer = false;
            }

        }

    }

    /**
     * 发送体温获取指令成功
     */
    @Override
    public void cmdGetTemperatureSuccess() {
        // 本地倒计时


        lastTemp = tvLastTemp.getText().toString();
        // The placeholder becomes "0" so the finish handler and showUiData treat it as no value
        // instead of failing to parse it.
        if (lastTemp.equals("——")){
            lastTemp = "0";
        }
        // Stays disabled until the finish broadcast turns it back on.
        btnGetLastTemp.setEnabled(false);

        tvLastTemp.setText("——");
        tvLastUpTime.setVisibility(View.INVISIBLE);


        // The record is written and the countdown started only once the service is bound.
        if (mCountDownTempService!=null){
            DeviceTemperatureRecord temperatureRecord = greenDaoManager.getNewSession().
                    getDeviceTemperatureRecordDao().load(cache.getDevice().getImei());
            // The timeout is 60,000 ms from now. The record keeps the value shown before the
            // request and its timestamp, and it is inserted or updated under the device IMEI so a
            // reopened screen can tell a countdown is running.
            long limitMillions = System.currentTimeMillis() + 1*60*1000l;
            if (temperatureRecord==null){
                DeviceTemperatureRecord newTemperatureRecord = new DeviceTemperatureRecord();
                newTemperatureRecord.setImei(cache.getDevice().getImei());
                newTemperatureRecord.setLastTemp(lastTemp);
                newTemperatureRecord.setLastTimeStamp(lastReportTime);
                newTemperatureRecord.setTimeOutMillions(limitMillions);
                greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().insert(newTemperatureRecord);

            }else {
                temperatureRecord.setImei(cache.getDevice().getImei());
                temperatureRecord.setLastTemp(lastTemp);
                temperatureRecord.setLastTimeStamp(lastReportTime);
                temperatureRecord.setTimeOutMillions(limitMillions);
                greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().update(temperatureRecord);
            }
            if (mCountDownTempService!=null){
                // The duration is recomputed from the stored timeout, about 60 seconds, with one
                // tick per second; the service reports back through the tick and finish
                // broadcasts.
                mCountDownTempService.startTempTimer(limitMillions-System.currentTimeMillis(),1000l); // 倒计时开始
            }

        }

    }


    /**
     * Type codes passed to the presenter and handed back to viewSetSwitchOrFreSuccess to tell
     * which setting was confirmed.
     */
    private int TYPE_SET_SWITCH = 1;
    private int TYPE_SET_FRE = 2;

    /**
     * Sends only a frequency; the switch argument is null, and the parsed value waits in
     * patchReportFre for confirmation.
     */
    private void executeSet(String frequency) {
        // 根据输入框中的频率发送设置指令
        patchReportFre = Integer.parseInt(frequency);
        mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_TEMPERATURE, null, Integer.toString(patchReportFre), TYPE_SET_FRE);

    }


    // 设置成功
    @Override
    public void viewSetSwitchOrFreSuccess(int type) {
        // Commits the pending value and clears it; while a request is unconfirmed, the icon and
        // text keep showing the previous state.
        if (type == TYPE_SET_SWITCH) {
            currTempSwitch = options;
            ivTempOption.setImageResource(currTempSwitch == 0 ? R.mipmap.ic_toggle_off : R.mipmap.ic_toggle_on);
            options = 0; // 设置结束后，初始化为0
        } else if (type == TYPE_SET_FRE) {
            reportFrequency = patchReportFre;
            tvTempFre.setText(reportFrequency + "分钟/次"); // 频率
            patchReportFre = 0;

        }
    }

    @Override
    public void showShortToast(String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void jump2activity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void finishSelf() {
        super.finishSelf();
    }


    /**
     * Converts each reading to a point whose x is hours since local midnight: seconds of the day
     * times 24/86400. Example: a timestamp at 14:30:00 gives 52,200 s and x = 14.5. Timestamps are
     * in seconds, hence the multiplication by 1000, and each entry carries its HH:mm:ss text for
     * the marker.
     */
    private void drawData(List<TempOrHeartResponse.DataBean> tempList){

        ArrayList<Entry> values = new ArrayList<>();
        double xAxisWithLineNumberPositionRate = Double.parseDouble("24")/24/60/60; // 每秒对应的x轴单位长度
        for (int i = 0; i < tempList.size(); i++) {
            float pt; // 点在x轴的位置
            String time = DateFormat.format("HH:mm:ss", tempList.get(i).getTimestamp()*1000L).toString(); // HH:mm:ss
            String[] times = time.split(":");


            pt = (float) ((Integer.parseInt(times[0])*60*60+Integer.parseInt(times[1])*60+Integer.parseInt(times[2]))*xAxisWithLineNumberPositionRate);
            LogUtil.d("heart_data","pt:"+pt);
            Entry entry = new Entry(pt, Float.parseFloat(tempList.get(i).getData()), null);
            entry.setExtra(time);
            values.add(entry);
        }

        LineDataSet set1;

        // Reuses the existing dataset, replacing only its values, so the styling applied on first
        // creation is kept and the chart is told the data changed.
        if (tempChart.getData() != null &&
                tempChart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) tempChart.getData().getDataSetByIndex(0);

            set1.setValues(values);
            set1.notifyDataSetChanged();
            // A single reading cannot form a line, so circles are drawn to keep it visible.
            if (tempList!=null&&tempList.size()==1){
                set1.setDrawValues(false); // 是否显示数值在边上
                set1.setDrawCircles(true);
            }else {
                set1.setDrawCircles(false); // 是否带圆点
                set1.setDrawValues(false); // 是否显示数值在边上
            }

            tempChart.getData().notifyDataChanged();
            tempChart.notifyDataSetChanged();
            if (tempChart.getLineData()!=null){
                tempChart.getLineData().setDrawValues(false);
            }

        } else {
            // First draw: creates and styles the dataset, then attaches it to the chart.
            set1 = new LineDataSet(values,"DataSet 1");

            set1.setDrawIcons(false);
            if (tempList!=null&&tempList.size()==1){
                set1.setDrawValues(false); // 是否显示数值在边上
                set1.setDrawCircles(true);
            }else {
                set1.setDrawCircles(false); // 是否带圆点
                set1.setDrawValues(false); // 是否显示数值在边上

            }


            set1.enableDashedLine(10f, 5f, 0f);

            set1.setColor(getResources().getColor(R.color.ThemeOrange2));
            set1.setCircleColor(getResources().getColor(R.color.ThemeOrange2));
            set1.setLineWidth(5f);
            set1.setCircleRadius(2f);
            set1.setDrawCircleHole(false);
            set1.setFormLineWidth(5f);
            set1.setFormSize(15.f);
            set1.setValueTextSize(9f);

            set1.enableDashedHighlightLine(10f, 5f, 0f);

            set1.setDrawFilled(true);
            // Fills down to whatever the y-axis minimum is at draw time, so the fill still reaches
            // the bottom after setData moves the minimum.
            set1.setFillFormatter(new IFillFormatter() {
                @Override
                public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                    return tempChart.getAxisLeft().getAxisMinimum();
                }
            });

            if (Utils.getSDKInt() >= 18) {
                // fill drawable only supported on api level 18 and above
                Drawable drawable = ContextCompat.getDrawable(this, R.drawable.fade_bg);
                set1.setFillDrawable(drawable);
                set1.setLineWidth(5f);
                set1.setFillColor(getResources().getColor(R.color.ThemeOrange2));
            }
            else {
                set1.setFillColor(getResources().getColor(R.color.ThemeOrange2));
            }
            set1.setMode(LineDataSet.Mode.LINEAR);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the data sets

            // create a data object with the data sets
            LineData data = new LineData(dataSets);

            if (tempChart.getLineData()!=null){
                tempChart.getLineData().setDrawValues(false);
            }
            // set data
            tempChart.setData(data);
        }

    }

    /**
     * Fills the marker with the time text stored on the entry and the temperature with one decimal
     * place.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        String content1 = "上报时间："+e.getExtra();
        String content2 = "体温："+Utils.formatNumberSpan(e.getY(), 1, true, '.')+"℃";

        myMarkerView.setContent(content1,content2);
    }

    @Override
    public void onNothingSelected() {

    }


    /**
     * One handler for the switch icon, frequency text, measure button and both day buttons,
     * dispatched by view id.
     */
    @OnClick({R.id.iv_temp_option, R.id.tv_temp_fre,R.id.btn_get_last_temp,R.id.ll_lastday,R.id.ll_nextday})
    public void setSwitch(View v){
        switch (v.getId()){
            case R.id.iv_temp_option: // 开关改变
                // 如果是开，则改成关  如果是关，则改成开
                options = currTempSwitch == 0 ? 1 : 0; // 假设原来是开，现在选择为关 , options:1------>0
                // currTempSwitch stays unchanged until viewSetSwitchOrFreSuccess confirms the new
                // state.
                mPresenter.setSwitchOrFrequency(CMDS.CMD_SET_TEMPERATURE, options, null, TYPE_SET_SWITCH);
                break;

            case R.id.tv_temp_fre:
                showFrequencyDialog();
                break;

            case R.id.btn_get_last_temp: // 检测体温
                // On success the presenter calls cmdGetTemperatureSuccess, which starts the local
                // countdown.
                mPresenter.cmdGetTemperature(CMDS.CMD_SET_TEMPERATURE);
                break;

            case R.id.ll_lastday:
                pressLastDate();
                break;

            case R.id.ll_nextday:
                pressNextDate();
                break;


        }

    }



    /**
     * Moves selectDate one day forward and re-queries. A date counts as today when it is within 24
     * hours of now; since parsing gives midnight, today's date at 15:00 is 15 hours away, while
     * yesterday's is 39 hours away. The next-day button is enabled only while the new date is
     * still before today.
     */
    private void pressNextDate() {
        try {
            selectDate = sdf.parse(returnDate("next"));
            boolean isToDay = Math.abs(selectDate.getTime()-new Date().getTime())<1000*60*60*24?true:false;
            if (!isToDay&&selectDate.getTime()<=new Date().getTime()){

                llNextDay.setEnabled(true);
            }else {
                initNextDayBtnDisAble();
            }
            if (isToDay){
                tvToady.setText("今天");
            }else {
                tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());
            }

            date = DateFormat.format("yyyy-MM-dd", selectDate).toString();

            mPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE,date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }

    /**
     * 按下前一天按钮的时候
     */
    private void pressLastDate() {

        // Going back always leaves a later day to return to, so the next-day button is re-enabled
        // first.
        llNextDay.setEnabled(true);
        tvNextDay.setTextColor(getResources().getColor(R.color.white));

        try {
            selectDate = sdf.parse(returnDate("last"));
            // Disables next-day again if the parsed date somehow lands on or after today.
            boolean isToDay = Math.abs(selectDate.getTime()-new Date().getTime())<1000*60*60*24?true:false;
            // 如果是今天，则按钮设置为false
            if (selectDate.getTime()>=new Date().getTime()||isToDay){

                initNextDayBtnDisAble();
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        date = DateFormat.format("yyyy-MM-dd", selectDate).toString();

        mPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE,date);
        tvToady.setText(DateFormat.format("yyyy-MM-dd", selectDate).toString());

    }


    // 根据选中日期返回前一天或后一天的日期
    public String returnDate(String nowDay)
    {

        // Shifts by 86,400,000 ms and formats back to yyyy-MM-dd; any argument other than "last"
        // or "next" leaves day at 0 and yields the date of the epoch instant.
        long lastDate=selectDate.getTime();    //先得到选中的时间日期
        long day= 0;
        if(nowDay.equals("last")){  //前一天
            day=lastDate-1000*60*60*24;//减去一天
        }else if(nowDay.equals("next")){    //后一天
            day=lastDate+1000*60*60*24;     //加上一天
        }
        return DateFormat.format("yyyy-MM-dd", new Date(day)).toString();

    }


    /**
     * 显示对话框
     *
     * @param titile
     * @param defContent
     * @param hint
     * @param type                      类型
     * @param positiveClick
     * @param cancelClick
     */
    public void showDialog(String titile, String defContent, String hint, int type
            , TxDialog.OnDialogPostiveClick positiveClick, TxDialog.OnDialogCancelClick cancelClick) {
        // A new dialog is built on each call and stored in mFrequencyDialog, so the isShowing
        // check always sees a fresh instance.
        mFrequencyDialog = new TxDialog(this);
        mFrequencyDialog.setType(type).setTitle(titile).setEdContent(defContent).setKeyBoradType(InputType.TYPE_CLASS_NUMBER).setHint(hint).setPostiveClick(positiveClick).setCancelClick(cancelClick);
        if (mFrequencyDialog != null && !mFrequencyDialog.isShowing()) {
            mFrequencyDialog.show();
        }
    }

    /**
     * A refresh queries the selected date again. The stored countdown record is
     * deleted so that showUiData takes the no-record branch, and isStopTimer makes that branch
     * stop the running countdown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void whenRefreshTemp(TemperatureRefreshEvent event){
        if (event.isRefresh()){
            mPresenter.queryLastTemperature(CMDS.CMD_QUERY_TEMPERATURE,date);
            greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(event.getImei());
            isStopTimer = true;
        }

    }


    /**
     * Registered in onCreate for the service's tick and finish actions and unregistered in
     * onDestroy; with no handler given, onReceive runs on the main thread, so it can touch the
     * views directly.
     */
    class TempBroadReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction()==null){
                return;
            }

            String action = intent.getAction();

            if (action.equals(Constants.ACTION_TICKING_TEMP)){ // 正在倒计时
                // Whole seconds left, by integer division: 59,400 ms shows as 59.
                long millionsUntil = intent.getLongExtra("millisUntilFinished",0);
                long seconds = millionsUntil/1000;
                LogUtil.d("HeartDeticalservice","测量中："+seconds);

                btnGetLastTemp.setEnabled(false);

                tvLastTemp.setText("——");
                if (tvBtnDetical!=null){
                    tvBtnDetical.setText("测量中("+seconds+"s)");
                }
                tvLastTemp.setText("——");
                tvLastUpTime.setVisibility(View.INVISIBLE);

            }else if (action.equals(Constants.ACTION_FINISH_TEMP)){ // 倒计时结束

                // Deletes the countdown record in both branches, so later showUiData calls take
                // the no-record path and show the stored reading.
                DeviceTemperatureRecord temperatureRecord = greenDaoManager.getNewSession().
                        getDeviceTemperatureRecordDao().load(cache.getDevice().getImei());
                if (temperatureRecord!=null){
                    if (temperatureRecord.getTimeOutMillions()<=System.currentTimeMillis()){
                        greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(cache.getDevice().getImei());
                    }else {
                        greenDaoManager.getNewSession().getDeviceTemperatureRecordDao().deleteByKey(cache.getDevice().getImei());
                    }
                }

                // Re-enables measuring and restores the idle label.
                btnGetLastTemp.setEnabled(true);
                tvBtnDetical.setTextColor(getResources().getColor(R.color.ThemeOrange2));
                try {
                    // This restores the value saved in cmdGetTemperatureSuccess or the last query.
                    // No value yet (a reopened screen), "0" or non-numeric text keeps the placeholder.
                    if (lastTemp == null || Double.parseDouble(lastTemp)==0){
                        tvLastTemp.setText("——");
                        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                        tvLastUpTime.setVisibility(View.INVISIBLE);

                    }else {
                        tvLastTemp.setText(lastTemp);
                        tvLastUpTime.setVisibility(View.VISIBLE);
                        tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));

                    }

                }catch (NumberFormatException e){
                    tvLastTemp.setText("——");
                    tvLastUpTime.setText("上一次: " + DateUtils.forMatHeartDate(lastReportTime));
                    tvLastUpTime.setVisibility(View.INVISIBLE);
                }
                tvBtnDetical.setText("开始测量");

            }

        }
    }


    /**
     * Releases the receiver, the service binding and the EventBus registration made in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(tempBroadReceiver);
        unbindService(connection);
        EventBus.getDefault().unregister(this);

    }

}
