/*
 * Base activity for the app's screens. onCreate paints a white status bar with dark icons and
 * registers the activity with AppManager, and onDestroy pops it again. setContentView wraps the
 * given layout under a TitlebarView in a vertical LinearLayout unless setNotitlbar was called
 * first, then binds ButterKnife views. A single lazily created LoadingDialog backs showLoading and
 * dismissLoadingDialog. startActivity adds a custom enter/exit animation, which Jump2Activity also
 * gets.
 */
package com.lk.baselibrary.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.lk.baselibrary.R;
import com.lk.baselibrary.customview.TitlebarView;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.dialog.LoadingDialog;

/**
 * 描述：基础Activity
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Log tag that onCreate uses when it logs the concrete subclass name.
     */
    protected String Tag="watch";
    /**
     * Type codes for setStatusColor; any other value falls to the immersive default branch.
     */
    public static final int APP_COLOR=0;
    public static final int APP_LIGHT_COLOR=1;
    public static final int APP_COLOR_OTHER=2;

    protected Context context;

    protected LoadingDialog loadingDialog;


    protected TitlebarView titlebarView;

    /**
     * Read only inside setContentView, so setNotitlbar must run before setContentView to have any
     * effect.
     */
    private boolean hastitle=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A white bar plus the light-status-bar flag keeps the status icons dark and readable;
        // setSystemUiVisibility replaces the whole flag set rather than adding to it.
        StatusBarUtil.setColorNoTranslucent(this,getResources().getColor(R.color.white));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        LogUtil.i(Tag,"Activity: "+getClass().getSimpleName());

        // Paired with AppManager.pop in onDestroy.
        AppManager.addActivity(this);
        context=this;

    }

    @Override
    public void setContentView(int layoutResID) {
        // The layout is first set directly; when a title bar is wanted, it is inflated a second
        // time below and the wrapper replaces this content.
        super.setContentView(layoutResID);
        if(hastitle){
            LinearLayout layout = new LinearLayout(this);
            LayoutInflater factory = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            ViewGroup.LayoutParams titleParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.setOrientation(LinearLayout.VERTICAL);
            titlebarView = new TitlebarView(this);
            layout.addView(titlebarView,titleParams);
            View view = factory.inflate(layoutResID, null);
            LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layout.addView(view,contentParams);
            // This calls the View overload, which this class does not override, so it does not
            // re-enter this method.
            setContentView(layout);
            titlebarView.setLeftBtnImage(R.drawable.icon_return);
        }
        // Binding runs after the final content view is in place, so IDs resolve in whichever
        // hierarchy is showing.
        ButterKnife.bind(this);
    }

    public void setNotitlbar(){
        hastitle=false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.pop(this);
        // Dismisses a dialog that is still showing so it is not left open on a destroyed activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Needs titlebarView, which exists only after setContentView ran with the title bar enabled;
     * otherwise this throws a NullPointerException.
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
     * Posts finish() 500 ms later on the looper of the calling thread.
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
        // Every launch made through this activity gets these transitions, including Jump2Activity,
        // because context refers to this activity.
        overridePendingTransition(R.anim.activity_start_in, R.anim.activity_start_out);
    }

    public void Jump2Activity(Class cls){
        Intent intent = new Intent(this, cls);
        context.startActivity(intent);
    }

    /**
     * Creates the dialog on first use and reuses it afterwards; showing is skipped once the
     * activity is finishing.
     */
    protected void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(msg);
        if (!isFinishing())
            loadingDialog.show();
    }


    protected void dismissLoadingDialog() {
        if (loadingDialog==null){
            return;
        }
        // Once the activity is finishing, the dialog is left for onDestroy to dismiss.
        if (isFinishing())
            return;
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
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setStatusColor(int color,int type) {
        // APP_COLOR and APP_COLOR_OTHER behave the same, and only APP_LIGHT_COLOR also sets dark
        // status icons; an unknown type such as -1 ignores color and only makes the status bar
        // immersive.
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
}
