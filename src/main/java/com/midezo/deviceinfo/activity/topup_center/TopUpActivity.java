/*
 * Shows a recharge QR image and, after the user confirms a dialog, saves what the ImageView shows
 * as a JPEG and opens the com.tencent.mm app so the image can be scanned from the gallery.
 * cutQRCode writes to tcsh/充值中心.jpg under external storage, asks the media scanner to index that
 * file and then launches the app. On API 23 and above the write depends on a storage permission
 * request. The mediaScanner field is shared by all three save paths, and a scan is started only
 * when no earlier connection is still open.
 */
package com.midezo.deviceinfo.activity.topup_center;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.midezo.deviceinfo.R;
import com.midezo.deviceinfo.base.dagger.ActivityModule;
import com.midezo.deviceinfo.base.dagger.BaseModule;
import com.midezo.deviceinfo.base.mvp.BasePresenterActivity;
import com.midezo.deviceinfo.utils.RxPermissionUtils;
import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.customview.FilletButton;
import com.lk.baselibrary.customview.TcshDialog;
import com.lk.baselibrary.utils.ScreenUtil;
import com.lk.baselibrary.utils.ToastUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class TopUpActivity extends BasePresenterActivity<TopUpActivityPresenter> implements
        TopUpActivityContract.IView {

    @BindView(R.id.fb_jump_topup)
    FilletButton fbJumpTopUp;
    @BindView(R.id.iv_rechage)
    ImageView ivRecharge;
    /**
     * Non-null while a scan connection is open; onScanCompleted sets it back to null once the
     * saved file has been scanned.
     */
    private MediaScannerConnection mediaScanner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top_up);
        // Injection runs before ButterKnife binding, so the presenter is in place before any click
        // handler can reach it.
        DaggerTopUpActivityComponent.builder().appComponent(MyApplication.getAppComponent()).activityModule(new ActivityModule(this, this)).baseModule(new BaseModule()).build().inject(this);
        ButterKnife.bind(this);
        // The image is made square at 70% of the width reported by ScreenUtil; for example, 1080
        // gives (int) 756.0 = 756 for both width and height.
        int screeWidth = (int) (ScreenUtil.getPhoneWidth(this) * 0.7);
        ivRecharge.getLayoutParams().width=screeWidth;
        ivRecharge.getLayoutParams().height=screeWidth;
    }

    @Override
    public int getTitleText() {
        return R.string.title_topup_recharge;
    }

    @OnClick(R.id.fb_jump_topup)
    void jumpTopupScreenCut(){
        // The tap only opens the confirmation dialog; nothing is saved until the positive button
        // is pressed.
        showTxDialog();
    }
    private void showTxDialog() {
        TcshDialog tcshDialog = new TcshDialog(this);
        tcshDialog.setType(TcshDialog.TYPE_TINT);
        tcshDialog.setPostiveStr("确定");
        tcshDialog.setCancelStr("取消");
        tcshDialog.setTitle("");
        // The message tells the user to save the QR image and then pick it from the album in the
        // other app's scanner.
        tcshDialog.setMsgTint("保存二维码图片,使用微信“扫一扫”并选择相册中的二维码图片");
        tcshDialog.setPostiveClick(new TcshDialog.OnDialogPostiveClick() {
            @Override
            public void postiveClick(String msg, TcshDialog dialog) {
                // The save runs before the dialog is dismissed.
                cutQRCode();
                dialog.dismiss();
            }
        });
        tcshDialog.show();
    }
    private void cutQRCode() {
        Bitmap bitmap=Bitmap.createBitmap(ivRecharge.getWidth(),ivRecharge.getHeight(), Bitmap.Config.ARGB_8888);
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/tcsh/";
        File dirPhoto = new File(storePath);
        // Creates the folder, including parents, when it does not exist yet.
        if (!dirPhoto.exists()) {
            dirPhoto.mkdirs();
        }
        // The file name is fixed, so each save replaces the same file; when createNewFile returns
        // false, the output stream below still overwrites it.
        File photoFile = new File(dirPhoto.getAbsolutePath() + "/"+"充值中心"+".jpg");
        try {
            if (!photoFile.createNewFile()){
                System.out.println("File already exists");
            }
        } catch (IOException e) {
            System.out.println(e);
        }
        // The drawing cache gives a bitmap of the ImageView as it is currently drawn, at its
        // laid-out size.
        ivRecharge.setDrawingCacheEnabled(true);
        ivRecharge.buildDrawingCache();

        try {
            final Bitmap finalBitmap = ivRecharge.getDrawingCache();
            // Runtime permission requests apply only from API 23.
            if (Build.VERSION.SDK_INT >= 23) {
                // When this returns true, the file is written at once in the branch below; the
                // listener repeats the same steps when the user answers the request.
                if (RxPermissionUtils.requestPermissions(this, new RxPermissionUtils.OnPermisstionRejectListener() {
                    @Override
                    public void onPermissionReject(boolean isGranted) {
                        if (isGranted) {
                            try {
                                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(photoFile));
                                // JPEG at quality 100, the highest setting.
                                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                                out.flush();
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                                ToastUtil.toastShort("图片保存失败");
                                // On a write failure, return skips both the scan and the app
                                // launch.
                                return;
                            }

                            if (mediaScanner == null) {
                                // On connect, the scanner is told to scan the saved path; on
                                // completion the connection closes and the field is reset.
                                mediaScanner = new MediaScannerConnection(TopUpActivity.this, new MediaScannerConnection.MediaScannerConnectionClient() {
                                    @Override
                                    public void onMediaScannerConnected() {
                                        mediaScanner.scanFile(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg", null);
                                    }

                                    @Override
                                    public void onScanCompleted(String s, Uri uri) {
                                        // Only completion for the saved file's path closes the
                                        // connection.
                                        if (s.equals(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg")) {
                                            mediaScanner.disconnect();
                                            mediaScanner = null;
                                        }
                                    }
                                });
                                mediaScanner.connect();
                            }
                            // The app is launched right after connect, without waiting for the
                            // scan to finish.
                            jumpToWx();
                        }else{
                            // Permission was refused, so the toast asks the user to allow storage
                            // access first.
                            ToastUtil.toastShort("请先同意存储权限");
                        }
                    }
                }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    BufferedOutputStream out = null;
                    try {
                        out = new BufferedOutputStream(new FileOutputStream(photoFile));
                        finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        ToastUtil.toastShort("图片保存失败");
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                        ToastUtil.toastShort("图片保存失败");
                        return;
                    }
                    if (mediaScanner == null) {
                        mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                            @Override
                            public void onMediaScannerConnected() {
                                mediaScanner.scanFile(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg", null);
                            }

                            @Override
                            public void onScanCompleted(String s, Uri uri) {
                                if (s.equals(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg")) {
                                    mediaScanner.disconnect();
                                    mediaScanner = null;
                                }
                            }
                        });
                        mediaScanner.connect();
                    }
                    jumpToWx();
                }
            } else {
                // Below API 23 there is no runtime request; a write failure here reaches the outer
                // catch blocks, which print the error without any toast.
                BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(photoFile));
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
                if (mediaScanner == null) {
                    mediaScanner = new MediaScannerConnection(this, new MediaScannerConnection.MediaScannerConnectionClient() {
                        @Override
                        public void onMediaScannerConnected() {
                            mediaScanner.scanFile(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg", null);
                        }

                        @Override
                        public void onScanCompleted(String s, Uri uri) {
                            if (s.equals(Environment.getExternalStorageDirectory() + "/tcsh/充值中心.jpg")) {
                                mediaScanner.disconnect();
                                mediaScanner = null;
                            }
                        }
                    });
                    mediaScanner.connect();
                }
                jumpToWx();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    public void jumpToWx(){
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // An explicit component targets the launcher activity of the com.tencent.mm package.
        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(cmp);
        // resolveActivity returns null when no activity matches, so startActivity is only called
        // when the app is installed; otherwise a toast asks the user to install it.
        if(getPackageManager().resolveActivity(intent, 0)!=null){
            startActivity(intent);
        }else{
            ToastUtil.toastShort("请先安装微信");
        }
    }
}
