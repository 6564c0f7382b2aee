/*
 * Maps VoiceRemindInfo objects to VOICE_REMIND_INFO rows holding an imei and an audioUrl under an
 * autoincrement Long id. Columns keep one order (id, imei, audioUrl) in Properties, createTable
 * and the bind and read methods, so column n is parameter n+1 and is read at offset+n. Entities
 * are written through bindValues with null fields left as NULL and are rebuilt or refilled by the
 * readEntity methods. After an insert, updateKeyAfterInsert gives each entity its generated id.
 */
package com.lk.baselibrary.dao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lk.baselibrary.dao.VoiceRemindInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "VOICE_REMIND_INFO".
 */
public class VoiceRemindInfoDao extends AbstractDao<VoiceRemindInfo, Long> {

    public static final String TABLENAME = "VOICE_REMIND_INFO";

    /**
     * Properties of entity VoiceRemindInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the primary key and maps to _id; the Long type lets a new entity carry null until
         * the database assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Imei = new Property(1, String.class, "imei", false, "IMEI");
        public final static Property AudioUrl = new Property(2, String.class, "audioUrl", false, "AUDIO_URL");
    }


    public VoiceRemindInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite hand out ids that are not reused after rows are deleted; with
        // ifNotExists false this statement fails if the table already exists.
        db.execSQL("CREATE TABLE " + constraint + "\"VOICE_REMIND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"IMEI\" TEXT," + // 1: imei
                "\"AUDIO_URL\" TEXT);"); // 2: audioUrl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"VOICE_REMIND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, VoiceRemindInfo entity) {
        // Bindings are cleared because the statement is reused; a null audioUrl then stays NULL
        // instead of carrying over the last entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(3, audioUrl);
        }
    }

    /**
     * Must stay in step with the DatabaseStatement overload above, binding the same fields at the
     * same indices.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, VoiceRemindInfo entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String imei = entity.getImei();
        if (imei != null) {
            stmt.bindString(2, imei);
        }

        String audioUrl = entity.getAudioUrl();
        if (audioUrl != null) {
            stmt.bindString(3, audioUrl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public VoiceRemindInfo readEntity(Cursor cursor, int offset) {
        // With offset 2, as when these columns follow two others in a row, id comes from column 2
        // and audioUrl from column 4.
        VoiceRemindInfo entity = new VoiceRemindInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // imei
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // audioUrl
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, VoiceRemindInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setImei(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAudioUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(VoiceRemindInfo entity, long rowId) {
        // Example: an entity with null id inserted as row 12 gets id 12 here, and hasKey then
        // returns true for it.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(VoiceRemindInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(VoiceRemindInfo entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
