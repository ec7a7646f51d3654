/*
 * Gives Room one SQL statement and binds an UploadRecord's values into it, with both chosen by the
 * kind code fixed at construction. Room calls createQuery to prepare the statement and bind to
 * fill its placeholders, so the two switches must agree on the placeholders used.
 */
package app.db;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Statement adapter selected by kind: 0 deletes an upload, 1 updates an upload,
 * any other value deletes a log event.
 */
public final class EntityWriteAdapter extends EntityDeletionOrUpdateAdapter<UploadRecord> {

    public final int kind;
    public final Object entity;

    public EntityWriteAdapter(Object entity, RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
        this.entity = entity;
    }

    @Override
    public final String createQuery() {
        switch (kind) {
            case 0: {
                return "DELETE FROM `Upload` WHERE `id` = ?";
            }
            case 1: {
                // On a constraint conflict, UPDATE OR ABORT stops this statement; placeholders 1
                // to 6 are the new column values and 7 selects the row.
                return "UPDATE OR ABORT `Upload` SET `id` = ?,`localDataFile` = ?,`mimeType` = ?,`mediaUrl` = ?,`uploadStatus` = ?,`title` = ? WHERE `id` = ?";
            }
            default: {
                return "DELETE FROM `LogEvent` WHERE `id` = ?";
            }
        }
    }

    /**
     * Kind 0 and the default both bind only recordId to placeholder 1; the LogEvent delete also
     * takes its id from an UploadRecord.
     */
    public final void bind(SupportSQLiteStatement statement, UploadRecord entity) {
        switch (kind) {
            case 0:
            default: {
                statement.bindLong(1, entity.recordId);
                break;
            }
            // Kind 1 updates an upload; the deletes above use only
            // placeholder 1.
            case 1: {
                statement.bindLong(1, entity.recordId);
                // Each nullable string column is bound with bindNull when null and with bindString
                // otherwise, while int columns are bound directly.
                if (entity.localDataFile == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.localDataFile);
                }
                if (entity.mimeType == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.mimeType);
                }
                if (entity.mediaUrl == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.mediaUrl);
                }
                statement.bindLong(5, entity.uploadStatus);
                if (entity.title == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.title);
                }
                // Placeholder 7 reuses recordId, so the matched row keeps its id.
                statement.bindLong(7, entity.recordId);
                break;
            }
        }
    }

}
