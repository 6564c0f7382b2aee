/*
 * Runs the about screen: it shows the app name and version, opens a feedback mail, opens two web
 * pages and checks the server for a newer version. onCreate injects dependencies through the
 * about-us Dagger component, fills the version label, creates the download helper and starts the
 * version check. When the server reports a version code above 15, the check shows the update dot,
 * sets hasNewVersion and update_url, and builds updateDialog. The update row and onResume both
 * read that state: the row shows the dialog and onResume tries the install. Confirming the dialog
 * asks for storage permission and then starts the APK download.
 */
package com.dorrelix.mine.function.about_us;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrelix.mine.R;
import com.dorrelix.mine.R2;
import com.dorrelix.mine.bean.UpdateBean;
import com.dorrelix.mine.function.web.WebActivity;
import com.dorrelix.mine.retrofit.MineNetApi;
import com.dorrelix.mine.retrofit.MineNetModule;
import com.dorrelix.mine.retrofit.response.VersionResponse;
import com.dorrelix.mine.rxfamily.RxHelper;
import com.dorrelix.mine.rxfamily.RxSubscriber;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.base.RxBaseActivity;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.DownloadUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.ToastUtil;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.lk.baselibrary.utils.dialog.SimpleDialog;
import com.lk.baselibrary.utils.dialog.SimpleNewDialog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AboutActivity extends RxBaseActivity {
    private static final String TAG = "AboutActivity";
    /**
     * Red marker on the update row. It is made visible only when a newer version is found.
     */
    @BindView(R2.id.iv_module_mine_update)
    ImageView dot;
    @BindView(R2.id.tv_about_version)
    TextView tv_version;
    @BindView(R2.id.tv_module_mine_about_tip)
    TextView tv_about;


    /**
     * Both injected fields stay null until inject(this) runs in onCreate, so nothing may use them
     * before that call.
     */
    @Inject
    DataCache dataCache;
    @Inject
    MineNetApi netApi;

    private SimpleDialog dialog;
    /**
     * Set to true only by the version-check callback. It gates the update click and the install
     * attempt in onResume.
     */
    private boolean hasNewVersion = false;
    /**
     * Download address from the server. onResume passes it to install26 together with the fixed
     * file name.
     */
    private String update_url;
    /**
     * Stays empty unless the phone-state permission callback stores the device id here.
     */
    private String phoneImei = "";
    private SimpleNewDialog updateDialog;
    private DownloadUtils mDownloadUtils;
    private UpdateBean updateBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_mine_activity_about);
        // Injection must come before initUpdateNew, because that method calls netApi and
        // dataCache.
        DaggerAboutUsComponent.builder()
                .appComponent(MyApplication.getAppComponent())
                .mineNetModule(new MineNetModule())
                .build()
                .inject(this);

        // For version name 1.2.3 the label reads the app name followed by "(V1.2.3)".
        tv_version.setText(getResources().getString(R.string.app_name) + "(V" + ApkUtils.getAppInfo(AboutActivity.this).getVersionName() + ")");

        // Created before the check starts, so the dialog callbacks and onResume can use it.
        mDownloadUtils = new DownloadUtils(AboutActivity.this);
        initUpdateNew();
    }

    /**
     * Left empty because injection happens directly in onCreate.
     */
    @Override
    public void daggerInit() {

    }

    @Override
    public void titleInit() {
        titlebarSetLeftFinish();
        titlebarView.setTitle(R.string.module_mine_about);
    }

    @OnClick(R2.id.ll_feedback_feedback)
    void feedBack(){
        // The dialog text warns that a mail app is needed; the callback then builds and sends the
        // mail intent.
        DialogUtils.showNormalDialog(activity, "意见反馈", "请确保手机已安装邮件应用，否则将无法反馈", new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                //邮箱地址
                Uri uri = Uri.parse("mailto:feedback@support.example");
                //收件者
                String[] email = {"feedback@support.example"};
                // ACTION_SENDTO with a mailto URI limits the choice to apps that handle mailto
                // links.
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra(Intent.EXTRA_EMAIL, email);
                String title = getResources().getString(R.string.app_name) + "意见反馈";
                it.putExtra(Intent.EXTRA_SUBJECT, title);
                it.putExtra(Intent.EXTRA_TEXT, "");
                // The chooser lets the user pick the mail app each time instead of using a
                // default.
                startActivity(Intent.createChooser(it, "请选择邮件类应用"));
            }
        }, null);
    }

    @OnClick(R2.id.lin_user_server)
    void userServer(){
        // Passes code 3 to WebActivity, which selects the page from it; the privacy row passes 5.
        WebActivity.newIntent(activity, 3);
    }

    @OnClick(R2.id.lin_privacy_policy)
    void priacyPolicy(){
        WebActivity.newIntent(activity, 5);
    }

    @OnClick(R2.id.ll_check_updata)
    void update(){
        // updateDialog is built in the same callback that sets this flag, so the flag also keeps
        // show() off a null dialog.
        if (hasNewVersion) {
            updateDialog.show();
        } else {
            ToastUtil.toastShort(context, R.string.module_mine_has_no_update);
        }
    }


    /**
     * 检查应用更新
     */
    private void initUpdateNew() {
        // The permission result arrives asynchronously; on grant, the device id is stored in
        // phoneImei.
        new RxPermissions(activity).request(Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    phoneImei = DeviceUtils.getDeviceId(AboutActivity.this);
                }
            }
        });
        // Sends the user's openid, the installed version name, phoneImei and the channel from
        // ApkUtils.
        netApi.postVersion(dataCache.getUser().getOpenid(), getVerName(AboutActivity.this), phoneImei, ApkUtils.getChannel(AboutActivity.this))
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .compose(RxHelper.<VersionResponse>io_main())
                .subscribe(new RxSubscriber<VersionResponse>() {
                    @Override
                    public void onNormal(VersionResponse versionResponse) {
                        // Only codes above 15 count as new. A code of 16 shows the dot and builds
                        // the dialog; 15 or lower leaves hasNewVersion false, so the update row
                        // only shows a toast.
                        if (versionResponse.getVersion_code() > 15) {
                            dot.setVisibility(View.VISIBLE);
                            hasNewVersion = true;
                            // Kept so that onResume can hand the same address to the installer.
                            update_url = versionResponse.getAndroid_url();
                            showUpdateVersion(versionResponse);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Builds its own Retrofit client on BaseUrl with a Gson converter and asks for an update by
     * package name and version name. It uses none of the injected netApi.
     */
    private void getUpdate() {
        final ApkUtils.AppInfo appInfo = ApkUtils.getAppInfo(AboutActivity.this);
        new Retrofit.Builder()
                .baseUrl(BaseUrl.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(MineNetApi.class)
                .update(appInfo.getPkName(), appInfo.getVersionName())
                .subscribeOn(Schedulers.io())
                .subscribe(new RxSubscriber<UpdateBean>() {
                    @Override
                    public void onNormal(UpdateBean updateBean) {
                        LogUtil.d("downloadFileUri", "保存路径：" + updateBean.getApkURL());
                        // Any non-empty server version that differs from the installed name counts
                        // as an update. For example, "1.0.1" against "1.0.0" passes, while an
                        // equal or empty value does nothing.
                        if (!TextUtils.isEmpty(updateBean.getPackageVersion()) && !appInfo.getVersionName().equals(updateBean.getPackageVersion())) {
                            update_url = updateBean.getApkURL();
                            dot.setVisibility(View.VISIBLE);
                            updateDialog = new SimpleNewDialog(context);
                            updateDialog.setTitleText("版本更新");
                            updateDialog.setSureText("立即更新");
                            updateDialog.setText(getString(R.string.module_mine_download_or_not,updateBean.getPackageVersion()));
                            updateDialog.setmCallback(new SimpleNewDialog.Callback() {
                                @Override
                                public void sure() {
                                    new RxPermissions(activity).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean permissionGranted) throws Exception {
                                            if (permissionGranted) {
                                                // The APK is saved as "tcsh.apk", the same name that
                                                // install26 is given in onResume.
                                                mDownloadUtils.downloadAPK(update_url, "tcsh.apk");
                                                ToastUtil.toastShort(context, R.string.module_mine_downloading);
                                            }
                                        }
                                    });

                                }

                                @Override
                                public void cancel(int code) {
                                    if (code == 1) dialog.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onAbnormal(UpdateBean baseBean) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // canRequestPackageInstalls exists only from API 26 (O). The check repeats on every resume
        // once a new version is flagged, so coming back to the screen tries the install again.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O && hasNewVersion) {
            boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                //有安装应用权限
                mDownloadUtils.install26(AboutActivity.this, update_url, "tcsh.apk");
            }
        }
    }

    /**
     * Builds the update dialog from the server response. The title gets android_version appended
     * and the body shows the content text. Touches outside are ignored, so only the dialog's
     * buttons close it.
     */
    public void showUpdateVersion(final VersionResponse versionResponse) {
        updateDialog = new SimpleNewDialog(context);
        updateDialog.setTitleText("版本更新" + versionResponse.getAndroid_version());
        updateDialog.setText(versionResponse.getContent());
        updateDialog.setSureText("立即更新");
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setmCallback(new SimpleNewDialog.Callback() {
            @Override
            public void sure() {
                new RxPermissions(AboutActivity.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {
                            // Downloads from the response's own android_url, which is the same
                            // value stored in update_url.
                            mDownloadUtils.downloadAPK(versionResponse.getAndroid_url(), "tcsh.apk");
                            ToastUtil.toastShort(context, R.string.module_mine_downloading);
                        }
                    }
                });
            }

            @Override
            public void cancel(int code) {
                // Dismisses the dialog whatever cancel code it receives.
                updateDialog.dismiss();
            }
        });

    }

    /**
     * Returns the installed versionName from PackageManager, or null when the package lookup
     * throws NameNotFoundException.
     */
    public static String getVerName(Context context) {
        String verName = null;
        try {
            String packName = context.getPackageName();
            verName = context.getPackageManager().getPackageInfo(packName,0).versionName;
            LogUtil.i("getVerCode", verName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return verName;
    }

    /**
     * Reads a fixed channel key from the application's manifest metadata. It returns null when
     * metaData is missing or when any exception occurs. If the key is absent, String.valueOf turns
     * the result into the text "null".
     */
    public String getChannelName(){
        String channelName = null;
        try {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                //注意此处为ApplicationInfo 而不是 activityInfo，涉及四大金刚的获取需要调用相应的api，获取到的结果的类型也是四大金刚之一，否则空
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        channelName = String.valueOf(applicationInfo.metaData.get("BaiduMobAd_CHANNEL"));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return channelName;
    }
}
