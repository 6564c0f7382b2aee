/*
 * Stores HistoryRemark objects in the HISTORY_REMARK table through greenDAO's AbstractDao, keyed
 * by a nullable Long remarkId. bindValues writes the eight fields as parameters 1 to 8 in
 * createTable's column order, and readKey and both readEntity methods read them back at the same
 * positions after a cursor offset. An entity inserted with a null remarkId gets its key from
 * SQLite: updateKeyAfterInsert copies the new row id into it, after which getKey and hasKey report
 * it.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.HistoryRemark;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HISTORY_REMARK".
 */
public class HistoryRemarkDao extends AbstractDao<HistoryRemark, Long> {

    public static final String TABLENAME = "HISTORY_REMARK";

    /**
     * Properties of entity HistoryRemark.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * remarkId is the only boxed key; log, lat and radius are primitive doubles, which is why
         * their columns are REAL NOT NULL.
         */
        public final static Property RemarkId = new Property(0, Long.class, "remarkId", true, "REMARK_ID");
        public final static Property Log = new Property(1, double.class, "log", false, "LOG");
        public final static Property Lat = new Property(2, double.class, "lat", false, "LAT");
        public final static Property Name = new Property(3, String.class, "name", false, "NAME");
        public final static Property Address = new Property(4, String.class, "address", false, "ADDRESS");
        public final static Property UserId = new Property(5, String.class, "userId", false, "USER_ID");
        public final static Property Radius = new Property(6, double.class, "radius", false, "RADIUS");
        public final static Property DeticalAddress = new Property(7, String.class, "deticalAddress", false, "DETICAL_ADDRESS");
    }


    public HistoryRemarkDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // REMARK_ID is INTEGER PRIMARY KEY without AUTOINCREMENT, so it is SQLite's row id. A NULL
        // on insert takes one more than the current largest id, which can reuse the id of a
        // deleted highest row.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_REMARK\" (" + //
                "\"REMARK_ID\" INTEGER PRIMARY KEY ," + // 0: remarkId
                "\"LOG\" REAL NOT NULL ," + // 1: log
                "\"LAT\" REAL NOT NULL ," + // 2: lat
                "\"NAME\" TEXT," + // 3: name
                "\"ADDRESS\" TEXT," + // 4: address
                "\"USER_ID\" TEXT," + // 5: userId
                "\"RADIUS\" REAL NOT NULL ," + // 6: radius
                "\"DETICAL_ADDRESS\" TEXT);"); // 7: deticalAddress
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_REMARK\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HistoryRemark entity) {
        // Cleared first so each field skipped for being null (remarkId, name, address, userId,
        // deticalAddress) binds as SQL NULL rather than a value from a previous entity on this
        // statement.
        stmt.clearBindings();
        Long remarkId = entity.getRemarkId();
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
        // The doubles can't be null and are always bound; their indexes 2, 3 and 7 are their
        // ordinals plus one.
        stmt.bindDouble(2, entity.getLog());
        stmt.bindDouble(3, entity.getLat());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindDouble(7, entity.getRadius());

        String deticalAddress = entity.getDeticalAddress();
        if (deticalAddress != null) {
            stmt.bindString(8, deticalAddress);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for the raw Android SQLiteStatement, and both must
     * bind the same values at the same indexes.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, HistoryRemark entity) {
        stmt.clearBindings();
        Long remarkId = entity.getRemarkId();
        if (remarkId != null) {
            stmt.bindLong(1, remarkId);
        }
        stmt.bindDouble(2, entity.getLog());
        stmt.bindDouble(3, entity.getLat());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }

        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(5, address);
        }

        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(6, userId);
        }
        stmt.bindDouble(7, entity.getRadius());

        String deticalAddress = entity.getDeticalAddress();
        if (deticalAddress != null) {
            stmt.bindString(8, deticalAddress);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 0, and a SQL NULL there yields a null Long rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HistoryRemark readEntity(Cursor cursor, int offset) {
        // With offset 0, cursor columns 1, 2 and 6 feed log, lat and radius through getDouble with
        // no null check, relying on their NOT NULL constraint. The key and the TEXT columns become
        // null when SQL NULL.
        HistoryRemark entity = new HistoryRemark( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // remarkId
            cursor.getDouble(offset + 1), // log
            cursor.getDouble(offset + 2), // lat
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // address
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // userId
            cursor.getDouble(offset + 6), // radius
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // deticalAddress
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HistoryRemark entity, int offset) {
        // Refreshes an existing instance in place using the same column positions as the
        // constructor path.
        entity.setRemarkId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLog(cursor.getDouble(offset + 1));
        entity.setLat(cursor.getDouble(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAddress(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUserId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setRadius(cursor.getDouble(offset + 6));
        entity.setDeticalAddress(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /**
     * Example: inserting a remark with remarkId null that SQLite stores as row 12 sets remarkId to
     * 12 and returns 12 as the key.
     */
    @Override
    protected final Long updateKeyAfterInsert(HistoryRemark entity, long rowId) {
        entity.setRemarkId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HistoryRemark entity) {
        if(entity != null) {
            return entity.getRemarkId();
        } else {
            return null;
        }
    }

    /**
     * Assumes a non-null entity; a remark without an id reports false until an insert assigns one.
     */
    @Override
    public boolean hasKey(HistoryRemark entity) {
        return entity.getRemarkId() != null;
    }

    /**
     * Tells AbstractDao that rows of this table may be updated, not only inserted and read.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
