/*
 * Application subclass that sets up process-wide state at startup and holds back third-party SDK
 * setup until the user agrees to the privacy terms. onCreate stores the singleton, opens
 * preferences, registers itself for activity lifecycle callbacks, builds the dependency-injection
 * component and subscribes to the event bus, so the static getters only work after it has run.
 * initThirdPartSdks starts crash reporting, ads, the device identifier helper, analytics and the
 * location privacy flags, and only when consent is true. A second lifecycle listener records
 * foreground and background transitions in static fields, and canShowAd uses them to relaunch the
 * splash screen after a long absence. Chat-group events arriving on the main thread show a dialog
 * on the last activity; for a disbanded group, the user is then sent to login or the main screen
 * depending on which devices are still stored.
 */
package com.lk.baselibrary;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocationClient;
import com.beizi.fusion.BeiZis;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;
import com.lk.baselibrary.bean.ChangeChatGroupDisbandEvent;
import com.lk.baselibrary.dagger.AppComponent;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.dao.gen.DaoSession;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.managers.JCManager;
import com.lk.baselibrary.mqtt.event.MqttEvent;
import com.lk.baselibrary.utils.ActivityUtils;
import com.lk.baselibrary.utils.ApkUtils;
import com.lk.baselibrary.utils.LogUtil;
import com.lk.baselibrary.utils.NotificationUtil;
import com.lk.baselibrary.utils.SpHelper;
import com.lk.baselibrary.utils.dialog.DialogUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.AbstractDao;

public class MyApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
	/**
	 * The three STATE_ values are the only values ever written to sAppState. The lifecycle
	 * listener registered in initYunJingAd moves between them.
	 */
	public static final int STATE_NORMAL = 0;// 正常状态
	public static final int STATE_BACK_TO_FRONT = 1;// app退到后台再回到前台
	public static final int STATE_FRONT_TO_BACK = 2;// app从前台退到后台

	/**
	 * 广告进到前台显示间隔
	 */
	private static final int MAX_SLEEP_TIME = 5 * 60 * 1000;
	/**
	 * Both timestamps are wall-clock milliseconds from System.currentTimeMillis. They stay 0 until
	 * the first transition is recorded.
	 */
	private static long frontToBackTime; // app前台到后台时间
	private static long backToFrontTime;// app后台到前台时间
	private static int sAppState;// app状态

	private static final int REQUEST_CODE_SPLASH = 1001;

	private static final String TAG = "MyApplication";

	protected SpHelper sp;
	/**
	 * Stays null until the identifier SDK's callback in initMsa fires. setOaid can overwrite it at
	 * any time.
	 */
	private static String oaid;

	private static boolean isMqttInit;
	private static boolean isSupportOaid;

	/**
	 * Holds an event to replay on the next resumed activity. It is cleared there and also in the
	 * warning dialog's dismiss listener.
	 */
	private MqttEvent event=null;
	private DaoSession mDaoSession;
	/**
	 * Read and cleared together in the tracking listener's onActivityResumed. If either flag is
	 * true, the next resume counts as a return to the foreground.
	 */
	private boolean background;
	private boolean wasInBackground;
	private boolean isCallIng=false;

	private static MyApplication instance;
	public static MyApplication getInstance() {
		return instance;
	}
	/**
	 * Dereferences instance, so calling this before onCreate has run throws NullPointerException.
	 */
	public static Context getContext() {
		return instance.getApplicationContext();
	}

	private static AppComponent appComponent;

	public static AppComponent getAppComponent() {
		return appComponent;
	}

	private static DisplayMetrics displayMetrics;

	/**
	 * Fetches the resources' DisplayMetrics lazily on the first call and caches them.
	 * getScreenHeight shares the same cache.
	 */
	public static int getScreenWidth() {
		if (displayMetrics == null) {
			displayMetrics = getContext().getResources().getDisplayMetrics();
		}
		return displayMetrics.widthPixels;
	}

	public static int getScreenHeight() {
		if (displayMetrics == null) {
			displayMetrics = getContext().getResources().getDisplayMetrics();
		}
		return displayMetrics.heightPixels;
	}

	public static boolean isMqttInit() {
		return isMqttInit;
	}

	public static void setMqttInit(boolean mqttInit) {
		isMqttInit = mqttInit;
	}


	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned before anything else so that static accessors reached during the following
		// setup already resolve to this object.
		instance = this;
		sp = SpHelper.init(this);
		registerActivityLifecycleCallbacks(this);
		// Builds the component before registering with the event bus, so a subscriber that calls
		// getAppComponent finds it ready.
		initializeInjector();
		// Registering means chatGroupDisbandOrOut receives every posted MqttEvent on the main
		// thread.
		EventBus.getDefault().register(this);
	}

	/**
	 * Does nothing when consent is false. Nothing here records the choice, so the caller must
	 * invoke this again with true once the user agrees.
	 */
	public void initThirdPartSdks(boolean hasAgreePrivacy) {
		if (hasAgreePrivacy) {
			initBugly();
			initAdScope();
			initYunJingAd();
			initMsa();
			// The analytics pre-initialisation must run before realInitUmengSdk, which submits the
			// policy grant and then performs the full init.
			initUMeng();
			realInitUmengSdk();
			// The privacy dialog is reported as shown and containing the policy, and then
			// agreement is recorded. Both are passed as true because this branch only runs after
			// consent.
			AMapLocationClient.updatePrivacyShow(this, true, true);
			AMapLocationClient.updatePrivacyAgree(this, true);
		}
	}

	private void initUMeng() {
		UMConfigure.preInit(this, "YOUR_UMENG_APPKEY", "tcsh");
	}

	private void realInitUmengSdk() {
		UMConfigure.submitPolicyGrantResult(getApplicationContext(), true);
		UMConfigure.init(this, "YOUR_UMENG_APPKEY", "tcsh",
				UMConfigure.DEVICE_TYPE_PHONE,
				"");
		// Page collection is automatic, so activities are tracked without manual calls. SDK
		// logging is on only when the APK is a debug build.
		MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
		UMConfigure.setLogEnabled(ApkUtils.isApkInDebug(this)); // 可选
	}
	private void initMsa() {
		//初始化成功后可以获取OAID
		MdidSdkHelper.InitSdk(this, true, new IIdentifierListener() {
			// The identifier arrives asynchronously through this callback, so getOaid returns null
			// until it has been called.
			@Override
			public void OnSupport(boolean isSupport, IdSupplier supplier) {
				oaid = supplier.getOAID();
			}
		});
	}

	private void initBugly() {
		//初始化bugly
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", ApkUtils.isApkInDebug(this));
	}

	private void initAdScope() {
		sp.getBoolean("status_direction_push", true);

		BeiZis.init(this, "YOUR_BEIZI_APP_ID");

		/**
		 * 阻止自动下载安装
		 */
		BeiZis.setDownloadDirect(false);
	}

	private void initializeInjector() {
		// Binds AppModule to this application instance. getAppComponent returns null until
		// onCreate has built it.
		appComponent = DaggerAppComponent.builder()
				.appModule(new AppModule(this))
				.build();
	}

	@Override
	public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

	}

	@Override
	public void onActivityStarted(Activity activity) {

	}

	@Override
	public void onActivityResumed(Activity activity) {
		// A pending event is replayed on the next resumed activity and then dropped, so it is
		// handled once. Notification 2001 is the same id that showWarningOrNotify posts.
		if (null!=event){
			NotificationUtil.clear(activity, 2001);
			chatGroupDisbandOrOut(event);
		}
		event=null;
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void chatGroupDisbandOrOut(MqttEvent event) {
		LogUtil.i("chatGroupDisbandOrOut","MqttEvent："+event.toString());
		switch (event.getType()) {
			case "chatGroupDisband":
				// reset_watch_push is a format string whose single placeholder is filled with the
				// event's name.
				String message = String.format(getContext().getResources().getString(R.string.reset_watch_push), event.getName());
				DialogUtils.showTextDialog(AppManager.getLastActivity(), message, new DialogUtils.OnDialogOkListener() {
					@Override
					public void onClick(AlertDialog dialog) {
						// Devices are queried when OK is pressed, not when the dialog opens, so
						// the result reflects any deletions made in between.
						List<DeviceInfo> deviceInfos= GreenDaoManager.getInstance().getSession().getDeviceInfoDao().queryBuilder().build().list();
						// With no devices left, a login type of 3 (read from default preferences,
						// -1 when absent) removes the stored credentials and restarts at the login
						// chooser in a fresh task. Any other login type goes to the main screen,
						// or posts ChangeChatGroupDisbandEvent if the main screen is already in
						// front.
						if (deviceInfos!=null&&deviceInfos.isEmpty()){
							SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
							int loginType = preferences.getInt("LOGIN_TYPE", -1);
							if (loginType == 3) {
								SpHelper.init(getContext()).remove("account");
								SpHelper.init(getContext()).remove("password");
								Intent intent = new Intent();
								intent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
								intent.addCategory(Intent.CATEGORY_DEFAULT);
								// The last activity is captured and popped from the tracker before
								// finishAllActivity runs. It is finished only after the new task
								// has been started.
								Activity last = AppManager.getLastActivity();
								AppManager.pop(last);
								AppManager.finishAllActivity();
								startActivity(intent);
								last.finish();
							}else{
								if (!AppManager.isCurrentActivity("MainActivity")){
									Intent intent_main = new Intent();
									intent_main.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
									intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
									intent_main.addCategory(Intent.CATEGORY_DEFAULT);
									startActivity(intent_main);
									AppManager.getLastActivity().finish();
									AppManager.pop(AppManager.getLastActivity());
								}else{
									ChangeChatGroupDisbandEvent changeChatGroupDisbandEvent=new ChangeChatGroupDisbandEvent();
									EventBus.getDefault().post(changeChatGroupDisbandEvent);
									dialog.dismiss();
								}
							}
						}else{
							// Devices remain, so the first stored device becomes the current
							// device before the main screen is opened or refreshed.
							if (!AppManager.isCurrentActivity("MainActivity")){
								getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
								Intent intent_main = new Intent();
								intent_main.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
								intent_main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								intent_main.addCategory(Intent.CATEGORY_DEFAULT);
								startActivity(intent_main);
								AppManager.getLastActivity().finish();
								AppManager.pop(AppManager.getLastActivity());
							}else{
								getAppComponent().getDataCache().updateDevice(deviceInfos.get(0));
								ChangeChatGroupDisbandEvent changeChatGroupDisbandEvent=new ChangeChatGroupDisbandEvent();
								EventBus.getDefault().post(changeChatGroupDisbandEvent);
								dialog.dismiss();
							}
						}
					}
				});
				break;

			case "chatGroupRemove":
				 message = String.format(getContext().getResources().getString(R.string.unbind_watch_push),
							event.getDevice_name(), event.getAccount_name());
				// The removal notice is not shown while the message screen is in front.
				if (!AppManager.isCurrentActivity("MsgActivity")) {
					DialogUtils.showTextDialog(AppManager.getLastActivity(), message);
				}
				break;

		}
	}

	/**
	 * Targets the login chooser in a cleared task when no device is stored, otherwise the main
	 * screen. title is a string resource id. If the app's task is on top, a dialog is shown;
	 * otherwise notification 2001 is posted, which onActivityResumed clears later.
	 */
	private void showWarningOrNotify(int title, String content) {
		Intent initIntent = new Intent();
		List<DeviceInfo> infoList = appComponent.getGreenDaoManager().getSession().getDeviceInfoDao().queryBuilder().list();
		if (infoList.isEmpty()) {
			initIntent = new Intent();
			initIntent.setClassName(getPackageName(), getPackageName() + ".wxapi.ChooseLoginActivity");
			initIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		} else {
			initIntent.setClassName(getPackageName(), getPackageName() + ".activities.main.MainActivity");
		}
		initIntent.addCategory(Intent.CATEGORY_DEFAULT);
		if (ActivityUtils.isTopActivity(getContext(), getContext().getPackageName())) {
			showWarningDialog(AppManager.getLastActivity(), initIntent, title, content);
		} else {
			NotificationUtil.simpleNotify(getContext(), 2001, content,AppManager.getLastActivity());
		}
	}

	/**
	 * Returns silently when there is no last activity. Every way of dismissing the dialog
	 * (positive, negative or back) runs the same listener, which clears the activity stack, starts
	 * the target intent and drops the pending event.
	 */
	private void showWarningDialog(final Activity activity, final Intent intent, int title, String content) {
		if (activity == null) return;
		MaterialDialog dialog = new MaterialDialog.Builder(activity)
				.title(title)
				.content(content)
				.positiveText(R.string.positive)
				.negativeText(R.string.cancel)
				.build();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				AppManager.pop(activity);
				AppManager.finishAllActivity();
				activity.startActivity(intent);
				activity.finish();
				event=null;
			}
		});
		dialog.show();
	}

	/**
	 * Empties every table in the session, then writes back only the user row with its group,
	 * creator and admin fields cleared. The cached user and device are both set to null before
	 * that write.
	 */
	private void deleteAllDevice() {
		Collection<AbstractDao<?, ?>> daos = appComponent.getGreenDaoManager().getSession().getAllDaos();
		for (AbstractDao<?, ?> dao : daos) {
			dao.deleteAll();
		}
		UserInfo userInfo = appComponent.getDataCache().getUser();
		userInfo.setGroupid(null);
		userInfo.setCreatorid(null);
		userInfo.setIsAdmin(false);
		appComponent.getDataCache().setUser(null);
		appComponent.getDataCache().setDevice(null);
		appComponent.getGreenDaoManager().getSession().getUserInfoDao().insertOrReplaceInTx(userInfo);
	}

	/**
	 * Registers a second lifecycle listener, separate from the one added in onCreate. Of the two,
	 * only this listener does anything on resume and stop.
	 */
	private void initYunJingAd() {
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityResumed(Activity activity) {
				// wasInBackground is set in onActivityStopped when the app leaves the top. It is cleared
				// here, so only the first resume after that counts as STATE_BACK_TO_FRONT. Later
				// resumes fall back to STATE_NORMAL.
				if (background || wasInBackground) {
					background = false;
					wasInBackground = false;
					sAppState = STATE_BACK_TO_FRONT;
					backToFrontTime = System.currentTimeMillis();
					Log.e(TAG, "onResume: STATE_BACK_TO_FRONT");
					// canShowAd reads the sAppState and backToFrontTime values that were set just
					// above.
					if (canShowAd()) {
						Intent intent = new Intent();
						// Opens the splash screen in a new task, tagged with request_code 1001 for
						// that screen to read.
						intent.setClassName(com.lk.baselibrary.utils.ApkUtils.getAppInfo(getContext()).getPkName(),
								com.lk.baselibrary.utils.ApkUtils.getAppInfo(MyApplication.this).getPkName() + ".activities.splash.SplashActivity");
						intent.putExtra("request_code", REQUEST_CODE_SPLASH);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
					}
				} else {
					sAppState = STATE_NORMAL;
				}
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
				// Each stop inspects the running task. If another app's activity is on top, the
				// app is marked as backgrounded and the time is recorded; otherwise the state
				// returns to normal.
				if (!isCurAppTop(activity)) {// 判断是否app在后台,没有前台app
					sAppState = STATE_FRONT_TO_BACK;
					frontToBackTime = System.currentTimeMillis();
					wasInBackground = true;
					Log.e(TAG, "onStop: STATE_FRONT_TO_BACK");
				} else {
					sAppState = STATE_NORMAL;
				}
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

			}

			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

			}

			@Override
			public void onActivityStarted(Activity activity) {

			}

			@Override
			public void onActivityDestroyed(Activity activity) {

			}
		});

	}

	/**
	 * 从后台切换到前台，广告是否展示
	 */
	public static boolean canShowAd() {
		// Example: leaving at 1000 and returning at 301001 gives 300001 > 300000, so the result is
		// true. Returning at 301000 gives exactly 300000, so the result is false. The result is
		// also false in any state other than STATE_BACK_TO_FRONT.
		return sAppState == STATE_BACK_TO_FRONT && ((backToFrontTime - frontToBackTime) > MAX_SLEEP_TIME);
	}

	/**
	 * 判断当前app是否在前台
	 * 需要添加权限 <uses-permission android:name="android.permission.GET_TASKS" />
	 */
	private boolean isCurAppTop(Context context) {
		if (context == null) {
			return false;
		}
		String packageName = context.getPackageName();
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> task = activityManager.getRunningTasks(1);
		if (task != null && task.size() > 0) {
			ComponentName topActivity = task.get(0).topActivity;
			String topPackageName = topActivity.getPackageName();
			String basePackageName = task.get(0).baseActivity.getPackageName();
			if (topPackageName.equals(packageName) && basePackageName.equals(packageName)) {
				return true;
			}
		}
		return false;
	}


	/**
	 * Initialises the calling client at most once. Later calls are ignored while client is set,
	 * whatever key they pass.
	 */
	public static void initJuPhoon(String appKey){
		if (JCManager.getInstance().client==null){
			JCManager.getInstance().initialize(getContext(), appKey);
		}
	}

	private static NotificationManager mNotificationMananger;

	/**
	 * Does nothing while mNotificationMananger is null.
	 */
	public static void clearNotify() {
		if (mNotificationMananger != null)
			mNotificationMananger.cancelAll();
	}

	public static String getOaid() {
		return oaid;
	}

	public static boolean isIsSupportOaid() {
		return isSupportOaid;
	}

	public static void setOaid(String oaid) {
		MyApplication.oaid = oaid;
	}

	public static void setIsSupportOaid(boolean isSupportOaid) {
		MyApplication.isSupportOaid = isSupportOaid;
	}

	public boolean isCallIng() {
		return isCallIng;
	}

	public void setCallIng(boolean callIng) {
		isCallIng = callIng;
	}

	/**
	 * The application's own lifecycle callbacks are empty apart from onActivityResumed. Background
	 * tracking lives in the listener registered by initYunJingAd.
	 */
	@Override
	public void onActivityPaused(Activity activity) {

	}

	@Override
	public void onActivityStopped(Activity activity) {

	}

	@Override
	public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

	}

	@Override
	public void onActivityDestroyed(Activity activity) {

	}
}
