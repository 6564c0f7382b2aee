/*
 * Ties sixteen table DAOs to one database at schema version 26: it creates or drops every table,
 * registers each DAO class for sessions, and hands out DaoSession objects. OpenHelper builds the
 * tables when the database file is first created. DevOpenHelper answers a version increase by
 * dropping every table and recreating it, so stored rows are lost. newDevSession chains these
 * steps: it opens the file through DevOpenHelper, wraps the writable database in a DaoMaster, then
 * opens a session.
 */
package com.lk.baselibrary.dao.gen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 26): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Both the open helper and AbstractDaoMaster receive this number. A database file stored with
     * a lower version triggers onUpgrade, so under DevOpenHelper raising it wipes every table's
     * data.
     */
    public static final int SCHEMA_VERSION = 26;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Each DAO runs its own CREATE TABLE. A new entity's DAO must be added here, in
        // dropAllTables and in the constructor, or its table or its session DAO will be missing.
        ChatGroupContactInfoDao.createTable(db, ifNotExists);
        ChatGroupDevicesInfoDao.createTable(db, ifNotExists);
        ChatMessageDao.createTable(db, ifNotExists);
        ChatUnplayDao.createTable(db, ifNotExists);
        DeviceInfoDao.createTable(db, ifNotExists);
        DeviceLocationDao.createTable(db, ifNotExists);
        DeviceTemperatureRecordDao.createTable(db, ifNotExists);
        HistoryRemarkDao.createTable(db, ifNotExists);
        JuHuoDeviceInfoDao.createTable(db, ifNotExists);
        LocalMessageDao.createTable(db, ifNotExists);
        OwnedDevicesInfoDao.createTable(db, ifNotExists);
        SosNumberDao.createTable(db, ifNotExists);
        UserInfoDao.createTable(db, ifNotExists);
        VoiceRemindInfoDao.createTable(db, ifNotExists);
        watchinfoDao.createTable(db, ifNotExists);
        WhiteContactInfoDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        ChatGroupContactInfoDao.dropTable(db, ifExists);
        ChatGroupDevicesInfoDao.dropTable(db, ifExists);
        ChatMessageDao.dropTable(db, ifExists);
        ChatUnplayDao.dropTable(db, ifExists);
        DeviceInfoDao.dropTable(db, ifExists);
        DeviceLocationDao.dropTable(db, ifExists);
        DeviceTemperatureRecordDao.dropTable(db, ifExists);
        HistoryRemarkDao.dropTable(db, ifExists);
        JuHuoDeviceInfoDao.dropTable(db, ifExists);
        LocalMessageDao.dropTable(db, ifExists);
        OwnedDevicesInfoDao.dropTable(db, ifExists);
        SosNumberDao.dropTable(db, ifExists);
        UserInfoDao.dropTable(db, ifExists);
        VoiceRemindInfoDao.dropTable(db, ifExists);
        watchinfoDao.dropTable(db, ifExists);
        WhiteContactInfoDao.dropTable(db, ifExists);
    }
    
    /** Drops all tables on upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Passing true keeps the drop from failing on a table that the stored schema never
            // had; onCreate then rebuilds every table empty.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // false fits because onCreate runs for a newly created database file, where none of
            // these tables exist yet.
            createAllTables(db, false);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        DevOpenHelper helper = new DevOpenHelper(context, name);
        // Opening the writable database creates the file if needed and runs onCreate or onUpgrade
        // before returning.
        Database db = helper.getWritableDb();
        return (new DaoMaster(db)).newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the Android database in greenDAO's Database interface so both constructors share
        // the same registration path.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Registration builds a DaoConfig per DAO class into daoConfigMap, which newSession hands
        // to DaoSession. A class left out here gets no DAO in any session.
        registerDaoClass(ChatGroupContactInfoDao.class);
        registerDaoClass(ChatGroupDevicesInfoDao.class);
        registerDaoClass(ChatMessageDao.class);
        registerDaoClass(ChatUnplayDao.class);
        registerDaoClass(DeviceInfoDao.class);
        registerDaoClass(DeviceLocationDao.class);
        registerDaoClass(DeviceTemperatureRecordDao.class);
        registerDaoClass(HistoryRemarkDao.class);
        registerDaoClass(JuHuoDeviceInfoDao.class);
        registerDaoClass(LocalMessageDao.class);
        registerDaoClass(OwnedDevicesInfoDao.class);
        registerDaoClass(SosNumberDao.class);
        registerDaoClass(UserInfoDao.class);
        registerDaoClass(VoiceRemindInfoDao.class);
        registerDaoClass(watchinfoDao.class);
        registerDaoClass(WhiteContactInfoDao.class);
    }
    
    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key, so loading the same row twice in one
        // session returns the same object. The overload below accepts another IdentityScopeType,
        // such as None, to skip that cache.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
