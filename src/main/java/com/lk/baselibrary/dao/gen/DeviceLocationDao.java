/*
 * Maps DeviceLocation entities to the DEVICE_LOCATION table through greenDAO. It stores one
 * latitude/longitude pair per imei key. Lat and lng are double fields held in NOT NULL REAL
 * columns, so they are always bound with bindDouble and read with getDouble without null checks.
 * Only the imei string can be null, and then the NOT NULL primary key rejects the row. Column
 * ordinals, bind parameters (ordinal plus one) and cursor positions (offset plus ordinal) must
 * stay aligned across every method here.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceLocation;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_LOCATION".
 */
public class DeviceLocationDao extends AbstractDao<DeviceLocation, String> {

    public static final String TABLENAME = "DEVICE_LOCATION";

    /**
     * Properties of entity DeviceLocation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * A second imei-keyed table separate from DEVICE_INFO. Rows in the two tables are linked
         * only by matching imei text.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Lat = new Property(1, double.class, "lat", false, "LAT");
        public final static Property Lng = new Property(2, double.class, "lng", false, "LNG");
    }


    public DeviceLocationDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space keeps the concatenated SQL valid. With false, creating a table that
        // already exists throws.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_LOCATION\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"LAT\" REAL NOT NULL ," + // 1: lat
                "\"LNG\" REAL NOT NULL);"); // 2: lng
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_LOCATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceLocation entity) {
        // Clearing ensures a null imei leaves parameter 1 NULL rather than a stale value. Lat and
        // lng always overwrite parameters 2 and 3.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLng());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceLocation entity) {
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }
        stmt.bindDouble(2, entity.getLat());
        stmt.bindDouble(3, entity.getLng());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceLocation readEntity(Cursor cursor, int offset) {
        // With offset 4, imei, lat and lng come from columns 4, 5 and 6.
        DeviceLocation entity = new DeviceLocation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.getDouble(offset + 1), // lat
            cursor.getDouble(offset + 2) // lng
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceLocation entity, int offset) {
        // Refreshes an existing instance in place with the same column layout as the
        // constructor-based overload.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLat(cursor.getDouble(offset + 1));
        entity.setLng(cursor.getDouble(offset + 2));
     }
    
    @Override
    protected final String updateKeyAfterInsert(DeviceLocation entity, long rowId) {
        // The text key is kept and the SQLite row id is ignored.
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceLocation entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DeviceLocation entity) {
        // Requires a non-null entity, unlike getKey. A null imei counts as having no key.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
