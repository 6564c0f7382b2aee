/*
 * Screen side of the user data MVP pair. onCreate injects mPresenter through
 * DaggerUserDataComponent, and the presenter's replies come back through the IView methods.
 * getUserInfoSuccess fills the rows and sets wxBound, which decides whether a tap on the WeChat
 * row unbinds or starts binding. A binding's WeChat sign-in arrives over EventBus while the screen
 * is started and goes to the presenter. An avatar picked through ACTION_GET_CONTENT is uploaded by
 * the presenter and shown only when the upload succeeds. A confirmed cancellation clears the saved
 * login and restarts at the login screen.
 */
package com.midezo.deviceinfo.activity.user_data;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.bean.WxUserinfoResponse;
import com.lk.baselibrary.customview.KeyValueView;
import com.lk.baselibrary.utils.SpHelper;
import com.makeramen.roundedimageview.RoundedImageView;
import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.rxretrofit.response.UserInfoResponse;
import com.midezo.deviceinfo.utils.DialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The logged-in user's avatar, name, phone and WeChat nickname (the mine tab opens it, no extras):
 * changes the avatar, binds WeChat through WXEntryActivity or unbinds it, cancels the account.
 */
public class UserDataActivity extends BasePresenterActivity<UserDataPresenter> implements UserDataContract.IView {
    /**
     * Request code for the image picker; onActivityResult acts only on results carrying it.
     */
    private static final int PICK_HEAD = 1;

    @BindView(R.id.user_data_kvv_alert_head)
    KeyValueView kvvAlterAvator;
    @BindView(R.id.user_data_kvv_alert_name)
    KeyValueView kvvAlterName;
    @BindView(R.id.user_data_kvv_alert_phone_number)
    KeyValueView kvvAlterPhoneNumber;
    @BindView(R.id.user_data_btn_quick_kick)
    Button btnQuickKick;
    @BindView(R.id.user_data_kvv_bindwechat_number)
    KeyValueView kvBindWxNick;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.riv_user_header)
    RoundedImageView rivImgHeader;
    @BindView(R.id.ll_change_password)
    LinearLayout llChangePassword;

    /**
     * False until the first profile reply, so a tap on the WeChat row before then opens binding;
     * it is set from wx_status and cleared by unBindWxSuccess.
     */
    private boolean wxBound;
    /**
     * Null until an upload succeeds; getAvator returns this value.
     */
    private Bitmap avator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_data);
        // Sets mPresenter, which the listener below reads only when tapped; BaseModule is passed
        // even though build() would make one.
        DaggerUserDataComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        kvBindWxNick.setOnValueClickListener(new KeyValueView.OnValueClickListener() {
            @Override
            public void onValueClick(KeyValueView view) {
                // Bound: ask for confirmation and unbind only from the dialog callback. Unbound:
                // open WXEntryActivity, whose sign-in later reaches onWxSignIn.
                if (wxBound) {
                    DialogUtils.showNormalDialog(UserDataActivity.this, R.string.user_data_wechat, R.string.user_data_unbind_wx_tint,
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(MaterialDialog dialog, DialogAction which) {
                                    mPresenter.unBindWx();
                                }
                            }, null);
                } else {
                    // The target is named by string, so moving or renaming that class fails only
                    // at run time, with ActivityNotFoundException.
                    startActivity(new Intent().setClassName(UserDataActivity.this, getPackageName() + ".wxapi.WXEntryActivity"));
                }
            }
        });
    }

    @Override
    public int getTitleText() {
        return R.string.title_user_data;
    }

    /** WeChat's sign-in arrives from WXEntryActivity while this screen is started, as on the login screen. */
    @Override
    protected void onStart() {
        super.onStart();
        // Paired with unregister in onStop; EventBus throws if an object registers twice without
        // unregistering, so the pairing must stay balanced.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWxSignIn(WxUserinfoResponse res) {
        mPresenter.bindWx(res);
    }

    @OnClick(R.id.ll_head)
    void changeHeader() {
        // Any image type is offered; the choice returns to onActivityResult under PICK_HEAD.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_HEAD);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a missing Intent leaves the avatar as it is and sends nothing.
        if (requestCode == PICK_HEAD && resultCode == RESULT_OK && data != null) {
            mPresenter.setHead(data.getData());
        }
    }

    /** The row is hidden: the program has no password screen. */
    @OnClick(R.id.ll_change_password)
    void changePassword() {
    }

    @OnClick(R.id.fb_cancel_account)
    void cancelAccount() {
        // The request is sent only from the dialog callback; showing the dialog alone changes
        // nothing.
        DialogUtils.showNormalDialog(this, R.string.user_data_cancel_account, R.string.user_data_cancel_account_tint,
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        mPresenter.cancelAccount();
                    }
                }, null);
    }

    @Override
    public void getUserInfoSuccess(UserInfoResponse userInfo) {
        // Example: wx_status 1 shows wx_name, while 0 or any other value shows the unbound label.
        // An empty avatar URL starts no load and keeps the current image.
        kvvAlterName.setValue(userInfo.getName());
        kvvAlterPhoneNumber.setValue(userInfo.getPhone());
        wxBound = userInfo.getWx_status() == 1;
        kvBindWxNick.setValue(wxBound ? userInfo.getWx_name() : getString(R.string.user_data_wx_unbound));
        if (!TextUtils.isEmpty(userInfo.getAvator())) {
            MyApplication.getAppComponent().getPicasso().load(userInfo.getAvator())
                    .placeholder(R.mipmap.icon_user_head).into(rivImgHeader);
        }
    }

    /** The uploaded avatar; a load of the former one, started as the screen came back from the picker, is dropped. */
    @Override
    public void setHead(Bitmap bitmap) {
        // Cancels a Picasso load still pending from getUserInfoSuccess, which would otherwise
        // overwrite this bitmap when it finished.
        MyApplication.getAppComponent().getPicasso().cancelRequest(rivImgHeader);
        avator = bitmap;
        rivImgHeader.setImageBitmap(bitmap);
    }

    @Override
    public void setHead(Uri uri) {
        // Shows the file the Uri points at as it is, with no scaling and no upload.
        rivImgHeader.setImageURI(uri);
    }

    @Override
    public Bitmap getAvator() {
        return avator;
    }

    @Override
    public String getName() {
        // Returns the row's current text, which getUserInfoSuccess set from the server's name.
        return kvvAlterName.getValue();
    }

    @Override
    public String getPhone() {
        return kvvAlterPhoneNumber.getValue();
    }

    @Override
    public void bindWxSuccess() {
        // Only a toast; the row's new nickname comes from the profile the presenter requests after
        // binding.
        showShortToast("绑定成功");
    }

    @Override
    public void bindWxFail(String error) {
        // Shows the server's own message; the presenter falls back to the no-argument overload
        // when that message is null.
        showShortToast(error);
    }

    @Override
    public void bindWxFail() {
        showShortToast("绑定失败，请稍后重试");
    }

    @Override
    public void unBindWxSuccess() {
        // Updated locally, without refetching, so the next tap on the row opens binding again.
        wxBound = false;
        kvBindWxNick.setValue(R.string.user_data_wx_unbound);
        showShortToast("已解除绑定");
    }

    /** Logged out: the saved login is forgotten and the first screen clears the rest. */
    @Override
    public void onCancelAccountSuccess() {
        // Only the account and password keys are removed from shared preferences.
        SpHelper sp = SpHelper.init(this);
        sp.remove("account");
        sp.remove("password");
        jump2First();
    }

    @Override
    public void jump2First() {
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so back cannot return here;
        // loginOffLine is passed for the login screen to read.
        Intent intent = new Intent().setClassName(this, getPackageName() + ".wxapi.ChooseLoginActivity")
                .putExtra("loginOffLine", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void hideBottomBtn() {
        // GONE also frees the button's space in the layout.
        btnQuickKick.setVisibility(View.GONE);
    }

    @Override
    public void setKvvEnable(boolean enable) {
        // Both rows are switched together; the avatar and WeChat rows are not affected.
        kvvAlterName.setEnabled(enable);
        kvvAlterPhoneNumber.setEnabled(enable);
    }

    // The contract's contact-screen members: this screen shows no contact, no save button and no group.
    @Override
    public Parcelable getContact() {
        // Returns null, so any caller of the contract must accept null from this screen.
        return null;
    }

    @Override
    public void setButtonText(int type) {
    }

    @Override
    public void showDeleteDialog(int type) {
    }

    @Override
    public void hideSaveBtn() {
    }

    @Override
    public void showIsSaveDialog() {
    }

    @Override
    public void showQuickGroupDialog(int content, boolean check) {
    }
}
