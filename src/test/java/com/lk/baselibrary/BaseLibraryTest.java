package com.lk.baselibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContextWrapper;

import com.jh.watch.AppTest;
import com.lk.baselibrary.dagger.AppModule;
import com.lk.baselibrary.dagger.DaggerAppComponent;
import com.lk.baselibrary.dao.ChatMessage;
import com.lk.baselibrary.dao.DeviceInfo;
import com.lk.baselibrary.dao.UserInfo;
import com.lk.baselibrary.managers.AppManager;
import com.lk.baselibrary.managers.GreenDaoManager;
import com.lk.baselibrary.utils.dialog.DialogUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class BaseLibraryTest extends AppTest {
    private final GreenDaoManager db = GreenDaoManager.getInstance();

    static DeviceInfo watch(String imei, String customFunctions) {
        return new DeviceInfo(imei, "a.png", "小宝", 1, "13800000011", "g1", "admin", "boy",
                4, 1, 1, 1, 1, 1, 1, 1, 0, 0, null, customFunctions);
    }

    @Test
    public void dataCacheKeepsUserAndCurrentWatchForANewProcess() {
        db.getSession().getUserInfoDao().insertOrReplace(new UserInfo("u1", "t1", "张丽", "13800000001",
                null, null, 0, 1, 0, null, null, true));
        db.getSession().getDeviceInfoDao().insertOrReplace(watch("860000000000001", null));
        DeviceInfo second = watch("860000000000002", null);
        db.getSession().getDeviceInfoDao().insertOrReplace(second);
        MyApplication.getAppComponent().getDataCache().updateDevice(second);

        DataCache next = DaggerAppComponent.builder().appModule(new AppModule(app))
                .build().getDataCache();

        assertEquals("t1", next.getUser().getAccesstoken());
        assertEquals("860000000000002", next.getDevice().getImei());
    }

    @Test
    public void daosStoreAndLoadTheirRows() {
        db.getSession().getDeviceInfoDao().insertOrReplace(watch("860000000000001", "{\"SNTS\":1}"));
        DeviceInfo loaded = db.getNewSession().getDeviceInfoDao().load("860000000000001");
        assertEquals("小宝", loaded.getName());
        assertEquals(4, loaded.getSupportVideoCall());
        assertNull(loaded.getVideoId());
        assertEquals(1, loaded.getWatchCustomFunction("SNTS"));
        assertEquals(0, loaded.getWatchCustomFunction("RS"));
        assertEquals(0, watch("1", null).getWatchCustomFunction("RS"));

        // a row removed through a new session is gone for the long-lived one too
        db.getNewSession().getDeviceInfoDao().delete(loaded);
        assertNull(db.getSession().getDeviceInfoDao().load("860000000000001"));

        ChatMessage message = new ChatMessage();
        message.setContent("你好");
        message.setDuration(2.5f);
        long id = db.getSession().getChatMessageDao().insert(message);
        assertEquals(2.5f, db.getNewSession().getChatMessageDao().load(id).getDuration(), 0f);
    }

    @Test
    public void pushDialogsShowOnTheLastOpenScreen() {
        ActivityController<TestActivity> below = Robolectric.buildActivity(TestActivity.class).setup();
        ActivityController<TestActivity> top = Robolectric.buildActivity(TestActivity.class).setup();
        assertSame(top.get(), AppManager.getLastActivity());
        assertTrue(AppManager.isCurrentActivity("TestActivity"));

        final boolean[] ok = new boolean[1];
        DialogUtils.showTextDialog(AppManager.getLastActivity(), "手表电量低", dialog -> ok[0] = true);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertSame(top.get(), ((ContextWrapper) dialog.getContext()).getBaseContext());
        assertEquals("手表电量低", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(ok[0] && dialog.isShowing());

        top.pause().stop().destroy();
        assertSame(below.get(), AppManager.getLastActivity());
        AppManager.finishAllActivity();
        assertTrue(below.get().isFinishing());
        below.pause().stop().destroy();
        assertNull(AppManager.getLastActivity());
        assertFalse(AppManager.isCurrentActivity("TestActivity"));
    }
}
