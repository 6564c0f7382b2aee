package com.jh.watch;

import com.lk.baselibrary.managers.AppManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Robolectric makes a new application for each test while EventBus and AppManager keep their
 * static state, so each test leaves them as it found them (screens left started are unregistered).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final TianCaiShouHuApplicatiion app = (TianCaiShouHuApplicatiion) RuntimeEnvironment.getApplication();

    @After
    public void leaveApp() {
        EventBus.getDefault().unregister(app);
        while (AppManager.getLastActivity() != null) {
            if (EventBus.getDefault().isRegistered(AppManager.getLastActivity())) {
                EventBus.getDefault().unregister(AppManager.getLastActivity());
            }
            AppManager.pop(AppManager.getLastActivity());
        }
    }
}
