/*
 * Maps DeviceInfo entities to the twenty-column DEVICE_INFO table through greenDAO, keyed by the
 * imei string. Each column exists in four places that must stay aligned: the Properties ordinal,
 * the column order in createTable, the parameter index in bindValues (ordinal plus one) and the
 * cursor position in the readEntity overloads (offset plus ordinal). String columns are nullable
 * and bound only when non-null. Int columns are NOT NULL and always bound with bindLong and read
 * with getInt. Adding, removing or reordering a column means editing all of these places together.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_INFO".
 */
public class DeviceInfoDao extends AbstractDao<DeviceInfo, String> {

    public static final String TABLENAME = "DEVICE_INFO";

    /**
     * Properties of entity DeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal doubles as the cursor column position; the parameter index is one higher.
         * Only Imei is marked as the key with true, and the last argument is the SQL column name
         * used by query builders.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Avator = new Property(1, String.class, "avator", false, "AVATOR");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        /**
         * Declared as int.class, so the column is NOT NULL. It is read back with getInt and has no
         * null check.
         */
        public final static Property Vendor = new Property(3, int.class, "vendor", false, "VENDOR");
        public final static Property Phone = new Property(4, String.class, "phone", false, "PHONE");
        public final static Property Groupid = new Property(5, String.class, "groupid", false, "GROUPID");
        public final static Property Identity = new Property(6, String.class, "identity", false, "IDENTITY");
        public final static Property Sex = new Property(7, String.class, "sex", false, "SEX");
        public final static Property SupportVideoCall = new Property(8, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(9, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(10, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(11, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(12, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(13, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(14, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(15, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property VideoTime = new Property(16, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(17, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(18, String.class, "videoId", false, "VIDEO_ID");
        public final static Property WatchCustomFunction = new Property(19, String.class, "watchCustomFunction", false, "WATCH_CUSTOM_FUNCTION");
    }


    public DeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Column order here must match the Properties ordinals. For example, VENDOR is the fourth
        // column and has ordinal 3.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"AVATOR\" TEXT," + // 1: avator
                "\"NAME\" TEXT," + // 2: name
                "\"VENDOR\" INTEGER NOT NULL ," + // 3: vendor
                "\"PHONE\" TEXT," + // 4: phone
                "\"GROUPID\" TEXT," + // 5: groupid
                "\"IDENTITY\" TEXT," + // 6: identity
                "\"SEX\" TEXT," + // 7: sex
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 8: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 9: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 10: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 11: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 12: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 13: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 14: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 15: supportTemperature
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 16: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 17: waitDuration
                "\"VIDEO_ID\" TEXT," + // 18: videoId
                "\"WATCH_CUSTOM_FUNCTION\" TEXT);"); // 19: watchCustomFunction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table throws.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceInfo entity) {
        // Clearing first matters because the statement may be reused: a skipped null string then
        // binds as NULL, not as the previous row's value. A null imei hits the NOT NULL primary
        // key, and SQLite rejects the row.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        // Binding parameter 4 carries ordinal 3. Int fields widen to long without loss.
        stmt.bindLong(4, entity.getVendor());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }

        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
        // Parameters 9 to 18 carry the ten int columns at ordinals 8 to 17. For example,
        // supportVideoCall at ordinal 8 binds to parameter 9.
        stmt.bindLong(9, entity.getSupportVideoCall());
        stmt.bindLong(10, entity.getSupportStep());
        stmt.bindLong(11, entity.getSupportPhoto());
        stmt.bindLong(12, entity.getSupportFindDevice());
        stmt.bindLong(13, entity.getSupportFlow());
        stmt.bindLong(14, entity.getSupportReward());
        stmt.bindLong(15, entity.getSupportRecharge());
        stmt.bindLong(16, entity.getSupportTemperature());
        stmt.bindLong(17, entity.getVideoTime());
        stmt.bindLong(18, entity.getWaitDuration());

        // The two trailing string columns, at ordinals 18 and 19, use parameters 19 and 20. These
        // are the highest indices the INSERT statement expects.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(19, videoId);
        }

        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(20, watchCustomFunction);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceInfo entity) {
        // Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement. Any
        // change to one overload must be copied to the other so both write paths agree.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(2, avator);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
        stmt.bindLong(4, entity.getVendor());

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(5, phone);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(6, groupid);
        }

        String identity = entity.getIdentity();
        if (identity != null) {
            stmt.bindString(7, identity);
        }

        String sex = entity.getSex();
        if (sex != null) {
            stmt.bindString(8, sex);
        }
        stmt.bindLong(9, entity.getSupportVideoCall());
        stmt.bindLong(10, entity.getSupportStep());
        stmt.bindLong(11, entity.getSupportPhoto());
        stmt.bindLong(12, entity.getSupportFindDevice());
        stmt.bindLong(13, entity.getSupportFlow());
        stmt.bindLong(14, entity.getSupportReward());
        stmt.bindLong(15, entity.getSupportRecharge());
        stmt.bindLong(16, entity.getSupportTemperature());
        stmt.bindLong(17, entity.getVideoTime());
        stmt.bindLong(18, entity.getWaitDuration());

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(19, videoId);
        }

        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(20, watchCustomFunction);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is always the first of this entity's columns, at the offset itself. A NULL
        // column gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceInfo readEntity(Cursor cursor, int offset) {
        // The constructor argument order must match the entity's constructor signature as well as
        // the column ordinals. With offset 5, imei comes from column 5 and watchCustomFunction
        // from column 24.
        DeviceInfo entity = new DeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // avator
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.getInt(offset + 3), // vendor
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // phone
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // groupid
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // identity
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sex
            cursor.getInt(offset + 8), // supportVideoCall
            cursor.getInt(offset + 9), // supportStep
            cursor.getInt(offset + 10), // supportPhoto
            cursor.getInt(offset + 11), // supportFindDevice
            cursor.getInt(offset + 12), // supportFlow
            cursor.getInt(offset + 13), // supportReward
            cursor.getInt(offset + 14), // supportRecharge
            cursor.getInt(offset + 15), // supportTemperature
            cursor.getInt(offset + 16), // videoTime
            cursor.getInt(offset + 17), // waitDuration
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // videoId
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19) // watchCustomFunction
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceInfo entity, int offset) {
        // Overwrites every field of an existing instance from the row. This lets an already-held
        // entity be refreshed in place without creating a new object.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setAvator(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setVendor(cursor.getInt(offset + 3));
        entity.setPhone(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGroupid(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setIdentity(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSex(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSupportVideoCall(cursor.getInt(offset + 8));
        entity.setSupportStep(cursor.getInt(offset + 9));
        entity.setSupportPhoto(cursor.getInt(offset + 10));
        entity.setSupportFindDevice(cursor.getInt(offset + 11));
        entity.setSupportFlow(cursor.getInt(offset + 12));
        entity.setSupportReward(cursor.getInt(offset + 13));
        entity.setSupportRecharge(cursor.getInt(offset + 14));
        entity.setSupportTemperature(cursor.getInt(offset + 15));
        entity.setVideoTime(cursor.getInt(offset + 16));
        entity.setWaitDuration(cursor.getInt(offset + 17));
        entity.setVideoId(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setWatchCustomFunction(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceInfo entity, long rowId) {
        // The key is the imei text, so the SQLite row id is ignored and the entity keeps the imei
        // it was inserted with.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceInfo entity) {
        // Tolerates a null entity and returns a null key.
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceInfo entity) {
        // Dereferences the entity, so callers must pass a non-null one. A null imei counts as
        // having no key.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that instances may be modified in place, which the
        // setter-based readEntity overload relies on.
        return true;
    }
    
}
