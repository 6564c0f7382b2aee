package com.lk.baselibrary.managers;

import android.content.Context;

import com.lk.baselibrary.MyApplication;
import com.lk.baselibrary.dao.gen.DaoMaster;
import com.lk.baselibrary.dao.gen.DaoSession;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * The app's database. Sessions keep no identity scope, so a row deleted or changed through one
 * session is read as it is through every other.
 */
public class GreenDaoManager {
    private final DaoMaster daoMaster;
    private final DaoSession session;

    public GreenDaoManager(Context context) {
        daoMaster = new DaoMaster(new DaoMaster.DevOpenHelper(context, "tcsh.db").getWritableDb());
        session = daoMaster.newSession(IdentityScopeType.None);
    }

    /**
     * The one instance of the application graph.
     */
    public static GreenDaoManager getInstance() {
        return MyApplication.getAppComponent().getGreenDaoManager();
    }

    public DaoSession getSession() {
        return session;
    }

    public DaoSession getNewSession() {
        return daoMaster.newSession(IdentityScopeType.None);
    }
}
