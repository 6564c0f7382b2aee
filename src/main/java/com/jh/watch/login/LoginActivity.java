/*
 * Shows one password login form for two modes picked by the LOGIN_TYPE extra, sends the
 * credentials through AddDeviceNetApi and, on success, records the returned user and opens the
 * main screen. store() is static and takes the type as an argument, so it depends on no state of
 * this screen. It writes the user to the database, DataCache, SpHelper and default preferences,
 * and then sets up MQTT.
 */
package com.jh.watch.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import com.jh.watch.R;
import com.lk.baselibrary.DataCache;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.base.BaseActivity;
import com.lk.baselibrary.base.BaseUrl;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.mqtt.MqttConfig;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.ToastUtil;
import com.midezo.adddevice.bean.LoginResponse;
import com.midezo.adddevice.rxretrofit.AddDeviceNetApi;
import com.midezo.adddevice.rxretrofit.ResponseSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/** Account (LOGIN_TYPE 3) or phone (LOGIN_TYPE 4) login with a password, then the main screen. */
public class LoginActivity extends BaseActivity {
    private int loginType;
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Only 4 gets the phone form; any other value gets the account form, yet loginType keeps
        // the raw value, so an extra of 2 shows the account form and logs in and stores type 2.
        loginType = getIntent().getIntExtra("LOGIN_TYPE", 3);
        boolean phone = loginType == 4;
        titlebarView.setTitle(getString(phone ? R.string.login_phone : R.string.login_account));
        titlebarSetLeftFinish();
        etAccount = findViewById(R.id.et_login_account);
        etPassword = findViewById(R.id.et_login_password);
        etAccount.setHint(phone ? R.string.login_phone_hint : R.string.login_account_hint);
        etAccount.setInputType(phone ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The account is trimmed but the password is not, so spaces around a password are sent and
        // saved as typed.
        final String account = etAccount.getText().toString().trim();
        final String password = etPassword.getText().toString();
        // An account of only spaces counts as empty after the trim, and no request is sent.
        if (account.isEmpty() || password.isEmpty()) {
            ToastUtil.toastShort(getString(R.string.login_empty));
            return;
        }
        // A new Retrofit and API are built for each attempt from the app component's builder and
        // BaseUrl.getUrl().
        MyApplication.getAppComponent().provideRetrofit().baseUrl(BaseUrl.getUrl()).build()
                .create(AddDeviceNetApi.class).login(loginType, account, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseSubscriber<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse response) {
                        // store() runs before the main screen starts, so that screen already finds
                        // the user in DataCache.
                        store(LoginActivity.this, response, loginType);
                        SpHelper sp = SpHelper.init(LoginActivity.this);
                        sp.putString("account", account);
                        sp.putString("password", password);
                        Intent intent = new Intent();
                        // The main activity is named by a string under the package name, so
                        // renaming that class is not caught when compiling.
                        intent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFailure(LoginResponse response) {
                        ToastUtil.toastShort(response.getMsg());
                    }
                });
    }

    /**
     * Makes the answer's user the logged-in one: the UserInfo row, the DataCache user, SpHelper
     * openid/accesstoken and the LOGIN_TYPE (2 WeChat, 3 account, 4 phone); then connects the pushes.
     */
    public static void store(Context context, LoginResponse response, int loginType) {
        // Fields are copied as they come, except the WeChat name, which becomes an empty string
        // when missing so later reads never get null there.
        UserInfo user = new UserInfo();
        user.setOpenid(response.getOpenid());
        user.setAccesstoken(response.getAccesstoken());
        user.setName(response.getName());
        user.setPhone(response.getPhone());
        user.setAvator(response.getAvator());
        user.setWxName(response.getWx_name() == null ? "" : response.getWx_name());
        user.setWxStatus(response.getWx_status());
        // insertOrReplace overwrites a row with the same key instead of failing on a repeat login.
        MyApplication.getAppComponent().getGreenDaoManager().getSession().getUserInfoDao().insertOrReplace(user);
        DataCache cache = MyApplication.getAppComponent().getDataCache();
        cache.setUser(user);
        SpHelper sp = SpHelper.init(context);
        sp.putString("openid", user.getOpenid());
        sp.putString("accesstoken", user.getAccesstoken());
        // apply() writes in the background; the value is not read back here.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("LOGIN_TYPE", loginType).apply();
        // MQTT gets the cache only after setUser, so the new user is already in place when it is
        // set up.
        MqttConfig.getInstance().init(cache);
    }
}
