/*
 * Maps watchinfo objects to WATCHINFO rows holding a version string per imei, with imei itself as
 * the String primary key. The column order imei, version is shared by Properties, createTable and
 * the bind and read methods, so column n is parameter n+1 and is read at offset+n. No id is
 * generated: the caller sets imei before inserting, and updateKeyAfterInsert just reports it back.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.watchinfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WATCHINFO".
 */
public class watchinfoDao extends AbstractDao<watchinfo, String> {

    public static final String TABLENAME = "WATCHINFO";

    /**
     * Properties of entity watchinfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Imei carries the primary-key flag, which is why the DAO's key type is String.
         */
        public final static Property Imei = new Property(0, String.class, "imei", true, "IMEI");
        public final static Property Version = new Property(1, String.class, "version", false, "VERSION");
    }


    public watchinfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // IMEI is TEXT PRIMARY KEY NOT NULL, so at most one row exists per imei and a row with no
        // imei is rejected.
        db.execSQL("CREATE TABLE " + constraint + "\"WATCHINFO\" (" + //
                "\"IMEI\" TEXT PRIMARY KEY NOT NULL ," + // 0: imei
                "\"VERSION\" TEXT);"); // 1: version
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WATCHINFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, watchinfo entity) {
        // The reused statement is cleared so a null version is stored as NULL rather than the
        // prior entity's version.
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, watchinfo entity) {
        stmt.clearBindings();
        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(1, imei);
        }

        String version = entity.getVersion();
        if (version != null) {
            stmt.bindString(2, version);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public watchinfo readEntity(Cursor cursor, int offset) {
        // With offset 0, imei comes from column 0 and version from column 1; NULL columns become
        // null fields.
        watchinfo entity = new watchinfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // imei
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // version
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, watchinfo entity, int offset) {
        entity.setImei(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setVersion(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final String updateKeyAfterInsert(watchinfo entity, long rowId) {
        // rowId is unused because the key is the imei already in the entity; the entity is not
        // modified.
        return entity.getImei();
    }
    
    @Override
    public String getKey(watchinfo entity) {
        if(entity != null) {
            return entity.getImei();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(watchinfo entity) {
        // True once imei is set; needs a non-null entity, unlike getKey.
        return entity.getImei() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
