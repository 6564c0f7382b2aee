/*
 * Catches crashes that no other code handles and writes a text report to external storage. init
 * keeps the previous default handler and installs this one. On a crash, uncaughtException first
 * calls translateJsonStr, which fills the instance fields and builds a JSONObject. It then calls
 * saveCrashInfo2File, which builds its text from those same fields, so that order must be kept.
 * Finally it hands the crash to the previous handler, or kills the process if there was none.
 * getInstance also sets PATH, which is used only by dumpExceptionToSDCard.
 */
package com.lk.baselibrary.crash;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Process;
import android.util.Log;

import com.lk.baselibrary.utils.DeviceUtils;
import com.lk.baselibrary.utils.NetWorkUtil;
import com.lk.baselibrary.utils.TimestampUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取崩溃日志信息
 */

public class TianCaiShouHuCrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "TianCaiShouHuCrashHandler";
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler mDefaultCrashHandler;
    // 实例
    private static TianCaiShouHuCrashHandler sInstance = new TianCaiShouHuCrashHandler();
    // 上下文
    private Context mContext;

    //崩溃时间
    private String crashTime;

    //应用版本
    private String appVersion;

    //移动设备联网类型
    private String networkType;

    //手机操作系统版本
    private String osVersion;

    //手机品牌
    private String brand;

    //设备生产商
    private String manufacturer;

    //手机唯一标识
    private String imei;

    //IP地址
    private String ipAddress;

    //异常信息
    private String crashMsg;

    /**
     * Stays empty until getInstance runs, so any file path built from it before then would have no
     * directory part.
     */
    private static String PATH = "";

    private static String FILE_NAME = "MyCrashBug";
    private static String FILE_NAME_SUFFIX = ".log";


    /**
     * sInstance is created when the class loads, so this normally returns that same object; each
     * call also recomputes PATH.
     */
    public static TianCaiShouHuCrashHandler getInstance() {
        if (null == sInstance) {
            synchronized (TianCaiShouHuCrashHandler.class) {
                sInstance = new TianCaiShouHuCrashHandler();
            }
        }
        PATH = Environment.getExternalStorageDirectory() + "/tcsh/";
        return sInstance;
    }

    /**
     * Must run before a crash happens. The current default handler is read before this one
     * replaces it, so it can be called later.
     */
    public void init(Context context) {
        mDefaultCrashHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        // Stores the application context, which lives for the whole process, rather than whichever
        // context the caller passed in.
        mContext = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // 自定义错误处理
        try {
            // Any exception while building or saving the report is caught below, so the crash
            // still reaches the previous handler.
            JSONObject json = translateJsonStr(e);
            saveCrashInfo2File(e,json);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        e.printStackTrace();
        // Passing the crash on lets the platform's normal crash handling run; with no earlier
        // handler, the process is killed instead so it does not go on running.
        if (mDefaultCrashHandler != null) {
            mDefaultCrashHandler.uncaughtException(t, e);
        } else {
            Process.killProcess(Process.myPid());
        }
    }

    /**
     * Besides returning the JSON, this sets the instance fields that saveCrashInfo2File reads
     * next. A NameNotFoundException from getPackageInfo ends the method early, so no report file
     * gets written.
     */
    private JSONObject translateJsonStr(Throwable e) throws PackageManager.NameNotFoundException, JSONException, IOException {
        JSONObject jsonObject = new JSONObject();
        crashTime = TimestampUtil.getChineseCurrentDate();
        appVersion = "";
        networkType = NetWorkUtil.getNetworkType(mContext);
        osVersion = DeviceUtils.getBuildVersion();
        brand = DeviceUtils.getPhoneBrand();
        // On versions below M, or without the permission, manufacturer is never assigned; it then
        // stays null and put removes the key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                manufacturer = Build.MANUFACTURER;
            }
        }
        imei = "";
        ipAddress = "";

        //获取日志信息
        crashMsg = "";
        // Prints the stack trace into memory so it can be stored as a string.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            PrintStream printStream = new PrintStream(out);
            e.printStackTrace(printStream);
        } finally {
            out.close();
        }
        // Converts the bytes using the platform default charset.
        crashMsg = out.toString();

        //软件版本
        PackageManager pm = mContext.getPackageManager();
        if (pm != null) {
            PackageInfo pi = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                // Joins package name, version name and version code with underscores; for example
                // "a.b", "1.0" and 3 give "a.b_1.0_3".
                appVersion = pi.packageName + "_" + pi.versionName + "_" + pi.versionCode;
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (mContext.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                imei = DeviceUtils.getDeviceId(mContext);
            }
        }
        ipAddress = NetWorkUtil.getIpAddress(mContext);
        jsonObject.put("crashTime", crashTime);
        jsonObject.put("appVersion", appVersion);
        jsonObject.put("networkType", networkType);
        jsonObject.put("osVersion", osVersion);
        jsonObject.put("brand", brand);
        jsonObject.put("manufacturer", manufacturer);
        jsonObject.put("imei", imei);
        // The key says MAC, but the value is the IP address; the text report uses the same label.
        jsonObject.put("macAddress", ipAddress);
        // putOpt skips null values, but crashMsg has already been set to a string here.
        jsonObject.putOpt("crashMsg", crashMsg);
        return jsonObject;
    }

    /**
     * 把错误信息写入到sd卡中
     *
     * @param jsonObject
     * @throws IOException
     */
    @Deprecated
    private void dumpExceptionToSDCard(JSONObject jsonObject) throws IOException {
            //如果SD卡不存在或无法使用，则无法把异常信息写入SD卡
            if (jsonObject == null)
                return;
            // The dump is skipped when external storage is not mounted for writing.
            if (!Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                return;
            }

        File dir = new File(PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        String date = TimestampUtil.getChineseCurrentDate();
        // Each file name holds the current date, so dumps made with the same date string overwrite
        // one another.
        File file = new File(PATH + FILE_NAME + date + FILE_NAME_SUFFIX);

        try {
            // Any write failure is swallowed by the empty catch, so a missing file gives no sign
            // of what went wrong.
            PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter(
                    file)));
            pw.println(jsonObject.toString());
            pw.close();

        } catch (Exception e) {
        }
    }

    /**
     * 保存错误信息到文件中
     *
     * @param ex
     * @param json
     */
    private void saveCrashInfo2File(Throwable ex,JSONObject json) {
        // Builds one "key:value,\n" line per field, taken from the fields translateJsonStr set,
        // followed by the stack trace.
        Writer writer  = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        printWriter.print("crashTime:" + crashTime + ",\n");
        printWriter.print("appVersion:" + appVersion + ",\n");
        printWriter.print("networkType:" + networkType + ",\n");
        printWriter.print("osVersion:" + osVersion + ",\n");
        printWriter.print("brand:" + brand + ",\n");
        printWriter.print("manufacturer:" + manufacturer + ",\n");
        printWriter.print("imei:" + imei + ",\n");
        printWriter.print("macAddress:" + ipAddress + ",\n");
        printWriter.print("errorMsg:\n");

        ex.printStackTrace(printWriter);
        // Walks the cause chain until getCause returns null and prints each cause's trace in turn.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        String result = writer.toString();
        String time = TimestampUtil.getCurrentDate();
        String fileName = "tcshCarash"+time+".log";
        // When external storage is not mounted, the report is dropped without any log message.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "tcsh/log/";
                File dir = new File(path);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                // A new FileOutputStream truncates any file that already has the same name.
                FileOutputStream fos = new FileOutputStream(new File(dir,fileName));
                try {
                    // Writes the text as bytes in the platform default charset; the finally block
                    // closes the stream even if the write fails.
                    fos.write(result.getBytes());
                } finally {
                    fos.close();
                }
                // Logs the full path of the report so it can be found after the crash.
                Log.e(TAG,"程序崩溃，详细信息请查看"+dir.toString()+"/"+fileName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
