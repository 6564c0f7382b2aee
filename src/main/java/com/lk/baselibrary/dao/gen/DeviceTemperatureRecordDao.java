/*
 * Maps DeviceTemperatureRecord objects to rows of the DEVICE_TEMPERATURE_RECORD table for
 * greenDAO's AbstractDao, keyed by the String imei. bindValues fills statement parameters 1 to 4
 * in the column order that createTable declares. readKey and both readEntity methods read the same
 * columns back at a cursor offset, so the Properties ordinals, bind indexes and cursor positions
 * must change together. The caller supplies the key, and an insert never alters it.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.DeviceTemperatureRecord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DEVICE_TEMPERATURE_RECORD".
 */
public class DeviceTemperatureRecordDao extends AbstractDao<DeviceTemperatureRecord, String> {

    public static final String TABLENAME = "DEVICE_TEMPERATURE_RECORD";

    /**
     * Properties of entity DeviceTemperatureRecord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the pk flag true makes IMEI the primary key. Each ordinal equals the
         * column's position in createTable and is one less than its bind index.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property LastTemp = new Property(1, String.class, "lastTemp", false, "LAST_TEMP");
        public final static Property LastTimeStamp = new Property(2, long.class, "lastTimeStamp", false, "LAST_TIME_STAMP");
        public final static Property TimeOutMillions = new Property(3, long.class, "timeOutMillions", false, "TIME_OUT_MILLIONS");
    }


    public DeviceTemperatureRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "DEVICE_TEMPERATURE_RECORD" (...), so running it against an existing table does nothing
        // instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DEVICE_TEMPERATURE_RECORD\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"LAST_TEMP\" TEXT," + // 1: lastTemp
                "\"LAST_TIME_STAMP\" INTEGER NOT NULL ," + // 2: lastTimeStamp
                "\"TIME_OUT_MILLIONS\" INTEGER NOT NULL);"); // 3: timeOutMillions
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DEVICE_TEMPERATURE_RECORD\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DeviceTemperatureRecord entity) {
        // Clearing first matters because a null imei or lastTemp skips its bind, and that
        // parameter must then be SQL NULL rather than a value left from an earlier entity on the
        // same statement. A null imei leaves the NOT NULL primary key empty, so SQLite rejects the
        // insert.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String lastTemp = entity.getLastTemp();
        if (lastTemp != null) {
            stmt.bindString(2, lastTemp);
        }
        stmt.bindLong(3, entity.getLastTimeStamp());
        stmt.bindLong(4, entity.getTimeOutMillions());
    }

    /**
     * Binds the same values at the same indexes as the DatabaseStatement overload, for the raw
     * Android statement, and a change to one must be copied to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DeviceTemperatureRecord entity) {
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String lastTemp = entity.getLastTemp();
        if (lastTemp != null) {
            stmt.bindString(2, lastTemp);
        }
        stmt.bindLong(3, entity.getLastTimeStamp());
        stmt.bindLong(4, entity.getTimeOutMillions());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public DeviceTemperatureRecord readEntity(Cursor cursor, int offset) {
        // Only the String columns are checked with isNull; the long columns are NOT NULL and read
        // directly. With offset 5, imei comes from cursor column 5 and timeOutMillions from column
        // 8.
        DeviceTemperatureRecord entity = new DeviceTemperatureRecord( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // lastTemp
            cursor.getLong(offset + 2), // lastTimeStamp
            cursor.getLong(offset + 3) // timeOutMillions
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DeviceTemperatureRecord entity, int offset) {
        // Overwrites every field of an existing instance in place, at the same positions as the
        // constructor path.
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setLastTemp(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLastTimeStamp(cursor.getLong(offset + 2));
        entity.setTimeOutMillions(cursor.getLong(offset + 3));
     }
    
    /**
     * The SQLite rowId is ignored; the key stays the imei set before the insert.
     */
    @Override
    protected final String updateKeyAfterInsert(DeviceTemperatureRecord entity, long rowId) {
        return entity.getImei();
    }
    
    @Override
    public String getKey(DeviceTemperatureRecord entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    /**
     * Calls getImei with no null branch, so unlike getKey it needs a non-null entity.
     */
    @Override
    public boolean hasKey(DeviceTemperatureRecord entity) {
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
