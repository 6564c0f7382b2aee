/*
 * Login entry screen that resets the signed-in state when created and lets the user start a login
 * only after ticking the agreement checkbox. onCreate styles the status bar, inflates the layout,
 * turns the two keywords in the agreement text into clickable links, reads the channel meta-data,
 * injects dataCache, greenDaoManager and the presenter, then runs init. init disconnects MQTT,
 * clears the cached user (and the device for an offline login), wipes the user and device tables
 * on a worker thread and wires the dialog and checkbox. A WxUserinfoResponse event, received only
 * between onStart and onStop, is passed to the presenter for a user info request.
 */
package com.jh.watch.wxapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.midezo.adddevice.base.dagger.ActivityModule;
import com.midezo.adddevice.base.dagger.BaseModule;
import com.midezo.adddevice.base.mvp.BasePresenterActivity;
import com.midezo.adddevice.dialog.ChooseLoginDialog;
import com.midezo.deviceinfo.bean.NowBindEvent;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.R;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.MyClickSpan;
import com.lk.baselibrary.customview.TimerbuttonLayout;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.StatusBarUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChooseLoginActivity extends BasePresenterActivity<WXEntryPresenter> implements WXEntryContract.IView, ChooseLoginDialog.ChooseLoginListener {

    @Inject
    DataCache dataCache;
    @Inject
    GreenDaoManager greenDaoManager;
    Bundle bundle;

    private SpHelper spHelper;

    private IWXAPI iwxapi;
    /**
     * Read from the launching Intent's loginOffLine extra in init; when true the cached device is
     * cleared as well.
     */
    private boolean loginOffLine;
    /**
     * Double-back-to-exit flag: set by the first BACK press and cleared by a 2000 ms timer.
     */
    private boolean mIsExit =false;
    @BindView(com.midezo.adddevice.R.id.btn_login_wechat)
     TimerbuttonLayout btnLoginWeChat;
 @BindView(com.midezo.adddevice.R.id.tv_user_book)
    TextView tvUserBook;
    @BindView(com.midezo.adddevice.R.id.iv_login_logo)
    ImageView ivLoginLogo;
    @BindView(com.midezo.adddevice.R.id.tv_agree_with_privacy)
    TextView tvAgreeWithPrivacy;
    @BindView(com.midezo.adddevice.R.id.cb_agree)
    CheckBox cbAgree;
    private ChooseLoginDialog chooseLoginDialog;
    /**
     * Filled from the application meta-data in onCreate.
     */
    private String channel="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StatusBarUtil.setColorNoTranslucent(this, getResources().getColor(R.color.white));
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR draws dark status bar icons so they stay visible on the
        // white status bar set above.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        super.onCreate(savedInstanceState);
        setNotitlbar();
        setContentView(com.midezo.adddevice.R.layout.activity_wxenpty);
        // Runs after setContentView so the layout text exists; setAgreeText does nothing while
        // tvAgreeWithPrivacy is null.
        setAgreeText();
        ApplicationInfo appInfo= null;
        try {
            // GET_META_DATA is required for appInfo.metaData to be filled in.
            appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        channel = appInfo.metaData.getString("BaiduMobAd_CHANNEL");
        // Injection must happen before init, which uses dataCache and greenDaoManager.
        DaggerWXEnptyComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new  ActivityModule(this,this)).baseModule(new BaseModule()).build().inject(this);

        // Set before init registers the checkbox listener that writes to spHelper.
        spHelper = SpHelper.init(this);

         iwxapi = WXAPIFactory.createWXAPI(MyApplication.getContext(), "YOUR_WECHAT_APP_ID");
        init();
    }

    private void setAgreeText() {
        if (tvAgreeWithPrivacy != null) {
            String agreeText = tvAgreeWithPrivacy.getText().toString();
            SpannableStringBuilder spanString = new SpannableStringBuilder(agreeText);
            // Both keywords get the same orange colour but separate span objects, because one span
            // instance can cover only one range in a Spannable.
            ForegroundColorSpan userAgreementColor = new ForegroundColorSpan(Color.parseColor("#ff9000"));
            ForegroundColorSpan privacyPolicyColor = new ForegroundColorSpan(Color.parseColor("#ff9000"));
            MyClickSpan userAgreementClick = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    // Opens WebActivity in this app's package by explicit component; the WEBTYPE
                    // extra is 3 here and 5 for the privacy link.
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));

                    intent.putExtra("WEBTYPE", 3);
                    context.startActivity(intent);
                }
            });
            MyClickSpan privacyPolicyClick = new MyClickSpan(context, new MyClickSpan.OnMySpanClickListener() {
                @Override
                public void onMySpanClick() {
                    Intent intent = new Intent();
                    intent.setComponent(new ComponentName(ApkUtils.getAppInfo(ChooseLoginActivity.this.context).getPkName(), "com.dorrelix.mine.function.web.WebActivity"));

                    intent.putExtra("WEBTYPE", 5);
                    context.startActivity(intent);
                }
            });

            // The layout text must contain both keywords, since indexOf gives -1 otherwise.
            // Example: for the text 我已阅读并同意用户协议和隐私政策 the agreement span covers [7, 11) and the
            // privacy span [12, 16).
            int userAgreementStart = agreeText.indexOf("用户协议");
            int privacyPolicyStart = agreeText.indexOf("隐私政策");

            // 4 is the character length of each keyword; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
            // inserted at either edge outside the span.
            int userAgreementEnd = userAgreementStart + 4;
            int privacyPolicyEnd = privacyPolicyStart + 4;


            spanString.setSpan(userAgreementColor, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(privacyPolicyColor, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            spanString.setSpan(userAgreementClick, userAgreementStart, userAgreementEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spanString.setSpan(privacyPolicyClick, privacyPolicyStart, privacyPolicyEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes touches to the clickable spans; without it the links would
            // not respond.
            tvAgreeWithPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
            tvAgreeWithPrivacy.setText(spanString);
            // Fully transparent, so a tapped link shows no highlight background.
            tvAgreeWithPrivacy.setHighlightColor(0x00000000);


        }


    }


    @Override
    protected void onStart() {
        super.onStart();
        // Registered only while started, paired with unregister in onStop; events posted while
        // stopped do not reach this Activity, and EventBus refuses to register the same subscriber
        // twice.
        EventBus.getDefault().register(this);
        LogUtil.d("AppLife", "onStart--------->");
    }


    private void init() {
        // Opening this screen ends the session: MQTT is disconnected and the cached user cleared
        // before any new login.
        MqttConfig.getInstance().disconet();
dataCache.setUser(null);
        loginOffLine = getIntent().getBooleanExtra("loginOffLine", false);
        if (loginOffLine) {
            dataCache.setDevice(null);

        }
        // The table wipes run on a plain background thread and init does not wait for them.
        new Thread(new Runnable() {
            @Override
            public void run() {
                greenDaoManager.getSession().getUserInfoDao().deleteAll();
                greenDaoManager.getSession().getDeviceInfoDao().deleteAll();
            }
        }).start();

        chooseLoginDialog = new ChooseLoginDialog(this);
        chooseLoginDialog.setChooseLoginListener(this);
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a check is stored; unchecking leaves agree_protocol and the already started
                // SDKs unchanged.
                if (isChecked) {
                    spHelper.putBoolean("agree_protocol", isChecked);
                    MyApplication.getInstance().initThirdPartSdks(isChecked);
                }
            }
        });
    }


    @OnClick(com.midezo.adddevice.R.id.btn_login_wechat)
    public void loginType(View view) {
        if (view.getId() == com.midezo.adddevice.R.id.btn_login_wechat) {
            // The agreement box gates this login; without it the user only gets a toast.
            if (!cbAgree.isChecked()) {
                ToastUtil.toastShort("请先同意用户协议和隐私政策");
                return;
            }

            startActivity(new Intent(this, WXEntryActivity.class));

            btnLoginWeChat.disButton();
        }
    }

    @Override
    public void showShortToast(final String msg) {
        // Posted to the UI thread so callers on any thread can use it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.toastShort(msg);

            }
        });

    }

    @OnClick(com.midezo.adddevice.R.id.tv_user_book)
    public void userBook() {
        if (chooseLoginDialog != null) {
            chooseLoginDialog.show();
        }
    }

    @Override
    public void showLongToast(String msg) {

    }

    @Override
    public void jump2activity(Intent intent) {

    }

    @Override
    public void jump2activity(Class cla) {

    }

    @Override
    public void jump2activityWithData(String key, Parcelable value, Class cla) {

    }

    @Override
    public Context getContext() {
        // The Activity itself serves as the view's Context.
        return this;
    }

    @Override
    public int getTitleText() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void bindWxNow(NowBindEvent event) {
        event.isBindWxNow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openWxLogin(WxUserinfoResponse userInfo) {
        // openid and accesstoken come from spHelper, as empty strings when missing, and go to the
        // presenter together with the constant 2 and the received response.
        mPresenter.getWxUserInfo(spHelper.getString("openid", ""), spHelper.getString("accesstoken", ""), 2, userInfo);

    }

    @Override
    protected void onStop() {
        // Unregistering here pairs with the register in onStart.
        EventBus.getDefault().unregister(this);
        LogUtil.d("AppLife", "onStop--------->");
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("AppLife", "onDestroy--------->");


        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // A second BACK within the window takes the default handling and then moves the task to
        // the background.
        if (mIsExit) {
            super.onBackPressed();
            moveTaskToBack(true);
        } else {
            showShortToast(getString(com.midezo.adddevice.R.string.app_exit,getString(com.midezo.adddevice.R.string.app_name)));
            mIsExit = true;
            // Observable.timer emits on RxJava's computation scheduler, so mIsExit is cleared from
            // a worker thread after 2000 ms. Example: presses at 0 ms and 1500 ms exit, while
            // presses at 0 ms and 2500 ms show the toast twice.
            Observable.timer(2000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Long>() {

                @Override
                public void accept(Long aLong) throws Exception {
                    mIsExit = false;
                }
            });

        }

    }

    @Override
    public void onLoginTypeClick(int loginType) {
        // A code other than 101 or 102 starts nothing and only dismisses the dialog.
        switch (loginType) {
            case  101:
                // Code 101 is gated by the agreement box; code 102 below is not.
                if (!cbAgree.isChecked()) {
                    ToastUtil.toastShort("请先同意用户协议和隐私政策");
                    chooseLoginDialog.dismiss();
                    return;
                }
                Intent intent = new Intent();
                // The target is this app's package name plus .login.LoginActivity, resolved by
                // string inside that package; LOGIN_TYPE is 4 here and 3 for code 102.
                intent.setClassName(ApkUtils.getAppInfo(this).getPkName(), ApkUtils.getAppInfo(this).getPkName() + ".login.LoginActivity");
                intent.putExtra("LOGIN_TYPE", 4);
                startActivity(intent);
                chooseLoginDialog.dismiss();

                break;
            case 102:
                Intent intent1 = new Intent();
                intent1.setClassName(ApkUtils.getAppInfo(this).getPkName(), ApkUtils.getAppInfo(this).getPkName() + ".login.LoginActivity");
                intent1.putExtra("LOGIN_TYPE", 3);
                startActivity(intent1);

                break;
        }

        // Runs for every code, so case 102 and unknown codes also close the dialog.
        if (chooseLoginDialog != null) {
            chooseLoginDialog.dismiss();
        }

    }


}
