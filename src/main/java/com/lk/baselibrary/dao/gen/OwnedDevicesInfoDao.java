/*
 * Maps OwnedDevicesInfo objects, nineteen fields per device, onto the OWNED_DEVICES_INFO table for
 * greenDAO's AbstractDao. The primary key imei is the second column, not the first: openid sits at
 * ordinal 0, so readKey reads offset + 1 and bindValues binds imei as parameter 2. bindValues
 * writes the fields as parameters 1 to 19 in createTable's order, and both readEntity methods read
 * them back at offset + 0 to offset + 18. Those three lists must change together. The key is the
 * caller's imei string, and an insert never alters it.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.OwnedDevicesInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OWNED_DEVICES_INFO".
 */
public class OwnedDevicesInfoDao extends AbstractDao<OwnedDevicesInfo, String> {

    public static final String TABLENAME = "OWNED_DEVICES_INFO";

    /**
     * Properties of entity OwnedDevicesInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Because openid comes first, imei has ordinal 1. Reordering these entries without
         * matching createTable, bindValues and readEntity would misalign every column.
         */
        public final static Property Openid = new Property(0, String.class, "openid", false, "OPENID");
        public final static Property Imei = new Property(1, String.class, "imei", true, "IMEI");
        public final static Property Groupid = new Property(2, String.class, "groupid", false, "GROUPID");
        public final static Property Avator = new Property(3, String.class, "avator", false, "AVATOR");
        /**
         * Vendor and the Support, VideoTime and WaitDuration properties are primitive ints; only
         * the String properties can hold null.
         */
        public final static Property Vendor = new Property(4, int.class, "vendor", false, "VENDOR");
        public final static Property Name = new Property(5, String.class, "name", false, "NAME");
        public final static Property Phone = new Property(6, String.class, "phone", false, "PHONE");
        public final static Property SupportVideoCall = new Property(7, int.class, "supportVideoCall", false, "SUPPORT_VIDEO_CALL");
        public final static Property SupportStep = new Property(8, int.class, "supportStep", false, "SUPPORT_STEP");
        public final static Property SupportPhoto = new Property(9, int.class, "supportPhoto", false, "SUPPORT_PHOTO");
        public final static Property SupportFindDevice = new Property(10, int.class, "supportFindDevice", false, "SUPPORT_FIND_DEVICE");
        public final static Property SupportFlow = new Property(11, int.class, "supportFlow", false, "SUPPORT_FLOW");
        public final static Property SupportReward = new Property(12, int.class, "supportReward", false, "SUPPORT_REWARD");
        public final static Property SupportRecharge = new Property(13, int.class, "supportRecharge", false, "SUPPORT_RECHARGE");
        public final static Property SupportTemperature = new Property(14, int.class, "supportTemperature", false, "SUPPORT_TEMPERATURE");
        public final static Property VideoTime = new Property(15, int.class, "videoTime", false, "VIDEO_TIME");
        public final static Property WaitDuration = new Property(16, int.class, "waitDuration", false, "WAIT_DURATION");
        public final static Property VideoId = new Property(17, String.class, "videoId", false, "VIDEO_ID");
        public final static Property WatchCustomFunction = new Property(18, String.class, "watchCustomFunction", false, "WATCH_CUSTOM_FUNCTION");
    }


    public OwnedDevicesInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here defines the ordinals, with IMEI at position 1. All eleven int columns,
        // VENDOR and SUPPORT_VIDEO_CALL through WAIT_DURATION, carry NOT NULL because their fields
        // can't be null.
        db.execSQL("CREATE TABLE " + constraint + "\"OWNED_DEVICES_INFO\" (" + //
                "\"OPENID\" TEXT," + // 0: openid
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 1: imei
                "\"GROUPID\" TEXT," + // 2: groupid
                "\"AVATOR\" TEXT," + // 3: avator
                "\"VENDOR\" INTEGER NOT NULL ," + // 4: vendor
                "\"NAME\" TEXT," + // 5: name
                "\"PHONE\" TEXT," + // 6: phone
                "\"SUPPORT_VIDEO_CALL\" INTEGER NOT NULL ," + // 7: supportVideoCall
                "\"SUPPORT_STEP\" INTEGER NOT NULL ," + // 8: supportStep
                "\"SUPPORT_PHOTO\" INTEGER NOT NULL ," + // 9: supportPhoto
                "\"SUPPORT_FIND_DEVICE\" INTEGER NOT NULL ," + // 10: supportFindDevice
                "\"SUPPORT_FLOW\" INTEGER NOT NULL ," + // 11: supportFlow
                "\"SUPPORT_REWARD\" INTEGER NOT NULL ," + // 12: supportReward
                "\"SUPPORT_RECHARGE\" INTEGER NOT NULL ," + // 13: supportRecharge
                "\"SUPPORT_TEMPERATURE\" INTEGER NOT NULL ," + // 14: supportTemperature
                "\"VIDEO_TIME\" INTEGER NOT NULL ," + // 15: videoTime
                "\"WAIT_DURATION\" INTEGER NOT NULL ," + // 16: waitDuration
                "\"VIDEO_ID\" TEXT," + // 17: videoId
                "\"WATCH_CUSTOM_FUNCTION\" TEXT);"); // 18: watchCustomFunction
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OWNED_DEVICES_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, OwnedDevicesInfo entity) {
        // Cleared first so each String skipped for being null (openid, imei, groupid, avator,
        // name, phone, videoId, watchCustomFunction) binds as SQL NULL rather than a value from an
        // earlier entity on the same statement. A null imei leaves the NOT NULL primary key empty,
        // and the insert fails.
        stmt.clearBindings();
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        // imei is parameter 2 because its ordinal is 1.
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        // Each int goes through bindLong, widening without loss. The index is the ordinal plus
        // one, so vendor at ordinal 4 becomes parameter 5.
        stmt.bindLong(5, entity.getVendor());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        // Parameters 8 to 17 take the ten int fields from supportVideoCall to waitDuration, in
        // column order.
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getSupportRecharge());
        stmt.bindLong(15, entity.getSupportTemperature());
        stmt.bindLong(16, entity.getVideoTime());
        stmt.bindLong(17, entity.getWaitDuration());

        // The two trailing TEXT columns take parameters 18 and 19.
        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(18, videoId);
        }

        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(19, watchCustomFunction);
        }
    }

    /**
     * Same binding sequence for the raw Android SQLiteStatement, and any change to the
     * DatabaseStatement overload must be repeated here.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OwnedDevicesInfo entity) {
        stmt.clearBindings();
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(1, openid);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }

        String groupid = entity.getGroupid();
        if (groupid != null) {
            stmt.bindString(3, groupid);
        }

        String avator = entity.getAvator();
        if (avator != null) {
            stmt.bindString(4, avator);
        }
        stmt.bindLong(5, entity.getVendor());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(6, name);
        }

        String phone = entity.getPhone();
        if (phone != null) {
            stmt.bindString(7, phone);
        }
        stmt.bindLong(8, entity.getSupportVideoCall());
        stmt.bindLong(9, entity.getSupportStep());
        stmt.bindLong(10, entity.getSupportPhoto());
        stmt.bindLong(11, entity.getSupportFindDevice());
        stmt.bindLong(12, entity.getSupportFlow());
        stmt.bindLong(13, entity.getSupportReward());
        stmt.bindLong(14, entity.getSupportRecharge());
        stmt.bindLong(15, entity.getSupportTemperature());
        stmt.bindLong(16, entity.getVideoTime());
        stmt.bindLong(17, entity.getWaitDuration());

        String videoId = entity.getVideoId();
        if (videoId != null) {
            stmt.bindString(18, videoId);
        }

        String watchCustomFunction = entity.getWatchCustomFunction();
        if (watchCustomFunction != null) {
            stmt.bindString(19, watchCustomFunction);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads offset + 1 because imei is the second column. With offset 0 the key is cursor
        // column 1; reading column 0 would return openid instead.
        return cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }    

    @Override
    public OwnedDevicesInfo readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow the column order exactly. String columns turn SQL NULL
        // into null, and int columns are read with getInt and no null check, relying on NOT NULL.
        // With offset 3, watchCustomFunction comes from cursor column 21.
        OwnedDevicesInfo entity = new OwnedDevicesInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // openid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // groupid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // avator
            cursor.getInt(offset + 4), // vendor
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // name
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // phone
            cursor.getInt(offset + 7), // supportVideoCall
            cursor.getInt(offset + 8), // supportStep
            cursor.getInt(offset + 9), // supportPhoto
            cursor.getInt(offset + 10), // supportFindDevice
            cursor.getInt(offset + 11), // supportFlow
            cursor.getInt(offset + 12), // supportReward
            cursor.getInt(offset + 13), // supportRecharge
            cursor.getInt(offset + 14), // supportTemperature
            cursor.getInt(offset + 15), // videoTime
            cursor.getInt(offset + 16), // waitDuration
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // videoId
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18) // watchCustomFunction
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, OwnedDevicesInfo entity, int offset) {
        // Overwrites all nineteen fields of the given instance in place, at the same positions as
        // the constructor path, so the caller's existing object ends up matching the row.
        entity.setOpenid(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupid(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvator(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setVendor(cursor.getInt(offset + 4));
        entity.setName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSupportVideoCall(cursor.getInt(offset + 7));
        entity.setSupportStep(cursor.getInt(offset + 8));
        entity.setSupportPhoto(cursor.getInt(offset + 9));
        entity.setSupportFindDevice(cursor.getInt(offset + 10));
        entity.setSupportFlow(cursor.getInt(offset + 11));
        entity.setSupportReward(cursor.getInt(offset + 12));
        entity.setSupportRecharge(cursor.getInt(offset + 13));
        entity.setSupportTemperature(cursor.getInt(offset + 14));
        entity.setVideoTime(cursor.getInt(offset + 15));
        entity.setWaitDuration(cursor.getInt(offset + 16));
        entity.setVideoId(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setWatchCustomFunction(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
     }
    
    /**
     * rowId is ignored; the row stays identified by the imei the caller set.
     */
    @Override
    protected final String updateKeyAfterInsert(OwnedDevicesInfo entity, long rowId) {
        return entity.getImei();
    }
    
    /**
     * A null entity gives a null key instead of an exception.
     */
    @Override
    public String getKey(OwnedDevicesInfo entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /**
     * No null check on entity, so callers must pass a non-null one; false means imei was never
     * set.
     */
    @Override
    public boolean hasKey(OwnedDevicesInfo entity) {
        return entity.getImei() != null;
    }

    /**
     * Tells AbstractDao that rows of this table may be updated, not only inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
