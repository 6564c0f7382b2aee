/*
 * Persists JuHuoDeviceInfo objects in the JU_HUO_DEVICE_INFO table through greenDAO's AbstractDao,
 * one row per imei string. bindValues writes imei and the two int fields as parameters 1 to 3, and
 * readKey and the readEntity methods read columns 0 to 2 back relative to a cursor offset, in the
 * order createTable declares. The caller supplies the key, so inserts never assign one.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.JuHuoDeviceInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "JU_HUO_DEVICE_INFO".
 */
public class JuHuoDeviceInfoDao extends AbstractDao<JuHuoDeviceInfo, String> {

    public static final String TABLENAME = "JU_HUO_DEVICE_INFO";

    /**
     * Properties of entity JuHuoDeviceInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 1 and 2 are primitive int fields, which is why their columns are INTEGER NOT
         * NULL.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property OpRejectStrangeCall = new Property(1, int.class, "opRejectStrangeCall", false, "OP_REJECT_STRANGE_CALL");
        public final static Property OpSettingVolume = new Property(2, int.class, "opSettingVolume", false, "OP_SETTING_VOLUME");
    }


    public JuHuoDeviceInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"JU_HUO_DEVICE_INFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"OP_REJECT_STRANGE_CALL\" INTEGER NOT NULL ," + // 1: opRejectStrangeCall
                "\"OP_SETTING_VOLUME\" INTEGER NOT NULL);"); // 2: opSettingVolume
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"JU_HUO_DEVICE_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, JuHuoDeviceInfo entity) {
        // Clearing leaves parameter 1 as SQL NULL when imei is null, instead of a stale value from
        // an earlier entity. The NOT NULL primary key then makes that insert fail.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        // The int values widen to long for bindLong and are read back with getInt.
        stmt.bindLong(2, entity.getOpRejectStrangeCall());
        stmt.bindLong(3, entity.getOpSettingVolume());
    }

    /**
     * Must stay identical to the DatabaseStatement overload, here for the raw Android statement.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, JuHuoDeviceInfo entity) {
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        stmt.bindLong(2, entity.getOpRejectStrangeCall());
        stmt.bindLong(3, entity.getOpSettingVolume());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public JuHuoDeviceInfo readEntity(Cursor cursor, int offset) {
        // Only imei is null-checked; the int columns are NOT NULL and read directly, so with
        // offset 2 opSettingVolume comes from cursor column 4.
        JuHuoDeviceInfo entity = new JuHuoDeviceInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.getInt(offset + 1), // opRejectStrangeCall
            cursor.getInt(offset + 2) // opSettingVolume
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, JuHuoDeviceInfo entity, int offset) {
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOpRejectStrangeCall(cursor.getInt(offset + 1));
        entity.setOpSettingVolume(cursor.getInt(offset + 2));
     }
    
    /**
     * The SQLite rowId is not used; the caller-set imei remains the key.
     */
    @Override
    protected final String updateKeyAfterInsert(JuHuoDeviceInfo entity, long rowId) {
        return entity.getImei();
    }
    
    @Override
    public String getKey(JuHuoDeviceInfo entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /**
     * Needs a non-null entity, since getImei is called without a check.
     */
    @Override
    public boolean hasKey(JuHuoDeviceInfo entity) {
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
