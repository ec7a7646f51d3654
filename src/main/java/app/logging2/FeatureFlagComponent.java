package app.logging2;

import app.featureflags.FeatureFlagManager;
import app.featureflags.FeatureFlagSource;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.db.EntityWriteAdapter;
import com.drarivia.sdk.general.logger.db.LogRoomDatabase;

import java.util.List;

/**
 * The application's feature-flag component, kept in AppComponentHolder, whose every accessor hands
 * out the one process-wide flag manager; made over a database it is the log database's DAO. Kind 9
 * is the view binding of a numbered step row (hoopla_dorravia_item): its root and child views. Made
 * over the incremental stepper's views it is that layout's view binding.
 */
public final class FeatureFlagComponent {
    public final String name;
    public final int kind;
    public final RoomDatabase database;
    public ConstraintLayout root;
    public View descriptionView;
    public View indexView;
    public View lineView;
    public View titleView;
    public AppCompatImageView minusButton;
    public AppCompatImageView plusButton;
    public AppCompatTextView label;
    public AppCompatTextView subLabel;
    /** Made over the date selector's views: its two-input (start and end date) field. */
    public View twoInputView;
    /** The step progress bar page's two bars (kind 14), stepped together. */
    public View firstProgressBar;
    public View secondProgressBar;
    /** The log DAO's statements: insert ignoring clashes, insert replacing (update), delete by id. */
    public LogEventInsertAdapter insertionAdapter;
    public LogEventInsertAdapter replaceAdapter;
    public EntityWriteAdapter deletionAdapter;

    public FeatureFlagComponent(String name, int kind) {
        this.name = name;
        this.kind = kind;
        this.database = null;
    }

    public FeatureFlagComponent(ConstraintLayout root, View descriptionView, View indexView, View lineView, View titleView, int kind) {
        this.name = null;
        this.kind = kind;
        this.database = null;
        this.root = root;
        this.descriptionView = descriptionView;
        this.indexView = indexView;
        this.lineView = lineView;
        this.titleView = titleView;
        if (kind == 14) {
            // The step progress bar page: its splash and plain step progress bars.
            this.firstProgressBar = lineView;
            this.secondProgressBar = titleView;
        }
    }

    public FeatureFlagComponent(RoomDatabase database) {
        this.name = null;
        this.kind = 0;
        this.database = database;
        if (database instanceof LogRoomDatabase) {
            this.insertionAdapter = new LogEventInsertAdapter((LogRoomDatabase) database, 0);
            this.replaceAdapter = new LogEventInsertAdapter((LogRoomDatabase) database, 1);
        }
        this.deletionAdapter = new EntityWriteAdapter(null, database, 2);
    }

    /** Number of stored events of this type not yet taken for sending. */
    public final int readLogEventsNotRetrieved(String type) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM LogEvent WHERE retrieved = 0 AND type = ?", 1);
        query.bindString(1, type);
        Cursor cursor = DBUtil.query(this.database, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /** The oldest stored events of this type not yet taken for sending, at most limit of them. */
    public final List<LogEventEntity> readLogEventsNotRetrieved(String type, int limit) {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM LogEvent WHERE retrieved = 0 AND type = ? ORDER BY created_at LIMIT ?", 2);
        query.bindString(1, type);
        query.bindLong(2, limit);
        return new LogEventQuery(this, query, 0).query();
    }

    public final List<LogEventEntity> getEventsByIds(List<Long> ids) {
        StringBuilder sql = new StringBuilder("SELECT * FROM LogEvent WHERE id IN (");
        for (int i = 0; i < ids.size(); i++) {
            sql.append(i == 0 ? "?" : ",?");
        }
        sql.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql.toString(), ids.size());
        for (int i = 0; i < ids.size(); i++) {
            query.bindLong(i + 1, ids.get(i));
        }
        return new LogEventQuery(this, query, 1).query();
    }

    /** Writes the events back over their stored rows (same ids), in one transaction. */
    public final void update(List<LogEventEntity> events) {
        this.database.beginTransaction();
        try {
            this.replaceAdapter.insert(events);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public final void delete(List<LogEventEntity> events) {
        new LogEventInserter(this, events, 1).insertEntities();
    }

    public FeatureFlagComponent(ConstraintLayout root, AppCompatImageView minusButton, AppCompatImageView plusButton,
            AppCompatTextView label, AppCompatTextView subLabel) {
        this.name = null;
        this.kind = 0;
        this.database = null;
        this.root = root;
        this.minusButton = minusButton;
        this.plusButton = plusButton;
        this.label = label;
        this.subLabel = subLabel;
    }

    public final FeatureFlagSource featureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagManager() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource featureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlagSource() {
        return FeatureFlagManager.INSTANCE;
    }

    public final FeatureFlagSource getFeatureFlags() {
        return FeatureFlagManager.INSTANCE;
    }

    public final View getRoot() {
        return this.root;
    }

    public final FeatureFlagManager getFeatureFlagClient() {
        return FeatureFlagManager.INSTANCE;
    }

    /** The flag client, as the Hoopla booking preview asks for it. */
    public final FeatureFlagManager featureFlagClient() {
        return FeatureFlagManager.INSTANCE;
    }

    /** The flag client, as the sitter request asks for it. */
    public final FeatureFlagManager featureFlags() {
        return FeatureFlagManager.INSTANCE;
    }
}
