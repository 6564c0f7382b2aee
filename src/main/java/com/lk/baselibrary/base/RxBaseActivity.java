/*
 * RxLifecycle-aware base activity with the same start-up as BaseActivity: a white status bar with
 * dark icons, AppManager registration undone in onDestroy, an optional TitlebarView wrapper and an
 * animated startActivity. Its setContentView also drives subclass setup in a fixed order:
 * ButterKnife binding, then daggerInit, then titleInit, then MyApplication.clearNotify. It hides
 * the soft keyboard on taps that no view handles, and startActivityNormal launches without the
 * animation. It also reads the open_ad preference.
 */
package com.lk.baselibrary.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 描述：带有 RxActivity基类
 */
public abstract class RxBaseActivity extends RxAppCompatActivity {
    protected String Tag="watch";
    public static final int APP_COLOR=0;
    public static final int APP_LIGHT_COLOR=1;
    public static final int APP_COLOR_OTHER=2;

    protected Context context;
    /**
     * The same object as context, typed as Activity for callers that need that type.
     */
    protected Activity activity;

    protected LoadingDialog loadingDialog;
    private NotificationManager mNotificationMananger;
    protected TitlebarView titlebarView;
    /**
     * Must be cleared with setNotitlbar before setContentView; after that the title bar is already
     * built.
     */
    private boolean hastitle=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LogUtil.i(Tag,"Activity: "+getClass().getSimpleName());

        AppManager.addActivity(this);
        context=this;
        activity=this;

    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is set directly first; with a title bar, it is inflated again into a wrapper
        // that replaces it through the View overload of setContentView, which does not re-enter
        // this method or repeat its hooks.
        super.setContentView(layoutResID);
        if(hastitle){
            LinearLayout layout = new LinearLayout(this);
            LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setOrientation(LinearLayout.VERTICAL);
            titlebarView = new TitlebarView(this);
            // titlebarView stays null when no title bar is built.
            titlebarView.setLeftBtnImage(R.drawable.icon_return);
            layout.addView(titlebarView,titleParams);
            View view = factory.inflate(layoutResID, null);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layout.addView(view,contentParams);
            setContentView(layout);
        }

        // Binding first lets daggerInit and titleInit use bound views; titleInit runs even when no
        // title bar was built, so it then sees a null titlebarView.
        ButterKnife.bind(this);

        daggerInit();

        titleInit();
        MyApplication.clearNotify();

    }
    /**
     * Subclass hooks called only from setContentView(int); an activity that never calls it never
     * runs them.
     */
    public abstract void daggerInit();
    public abstract void titleInit();


    public void setNotitlbar(){
        hastitle=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.pop(this);
    }

    /**
     * Requires titlebarView, so this is valid only after setContentView with the title bar
     * enabled.
     */
    protected void titlebarSetLeftFinish(){
        titlebarView.setBtnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Finishes 500 ms later through a Handler bound to the calling thread's looper.
     */
    protected void finishDelay(){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },500);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every launch through this activity gets these transitions, including Jump2Activity;
        // startActivityNormal avoids them by calling the superclass directly.
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    public void startActivityNormal(Intent intent) {
        super.startActivity(intent);
    }

    public void Jump2Activity(Class cls){
        Intent intent = new Intent(this, cls);
        context.startActivity(intent);
    }

    /**
     * Lazily creates one dialog and reuses it; the text comes from a string resource id rather
     * than a String.
     */
    protected void showLoading(int stringId){
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(stringId);
        loadingDialog.show();
    }


    protected void dismissLoadingDialog() {
        if (loadingDialog==null){
            return;
        }
        if (loadingDialog.isShowing()){
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {


        // Activity.onTouchEvent runs only for touches that no view consumed, so a tap on empty
        // space lands here, and only ACTION_DOWN triggers hiding.
        if(event.getAction() != MotionEvent.ACTION_DOWN) return super.onTouchEvent(event);

        // Uses the focused view's window token so the keyboard opened for that view is hidden;
        // with no focused view nothing is done.
        if(this.getCurrentFocus()!=null && this.getCurrentFocus().getWindowToken()!=null){

            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);

        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setStatusColor(int color,int type) {
        // Same mapping as BaseActivity.setStatusColor: only APP_LIGHT_COLOR adds dark icons, and
        // an unknown type ignores color and makes the status bar immersive.
        switch (type) {
            case APP_COLOR:
                StatusBarUtil.setColorNoTranslucent(this,color);
                break;
            case APP_LIGHT_COLOR:
                StatusBarUtil.setColorNoTranslucent(this,color);
                getWindow().getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                break;
            case APP_COLOR_OTHER:
                StatusBarUtil.setColorNoTranslucent(this,color);
                break;
            default:
                StatusBarUtil.immersiveOnlyStatus(this);
                break;
        }
    }


    /**
     * Same rule as BaseFragment.isOpenAd: true only for the exact string "true" stored under
     * open_ad, with this activity as the context.
     */
    public boolean isOpenAd(){
        SpHelper spHelper = SpHelper.init(this);
        String ad_open =  spHelper.getString("open_ad","");
        if(ad_open==null){
            return false;
        }
        if(TextUtils.isEmpty(ad_open)){
            return false;
        }
        if(ad_open.equals("true")){
            return true;
        }
        return false;
    }


}
