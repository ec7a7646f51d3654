/*
 * Room database class for four tables: posts, pagination, categories and topics. createOpenHelper
 * passes a schema delegate to RoomOpenHelper, which creates the tables on a new file, drops them
 * on destructive migration and checks the live schema against the expected columns on open. onOpen
 * stores the open database and starts the invalidation tracker before registered callbacks run.
 * The tracker is built by createInvalidationTracker over the same four tables. DAO instances are
 * created lazily, at most once per database object, through double-checked locking on this
 * instance. clearAllTables empties every table in one transaction and then compacts the file.
 */
package com.drarivia.community.common.local;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of the {@link PostDb} class
 *
 * @see PostDb
 */
public final class PostDb_Impl extends PostDb {

    /**
     * Volatile so a DAO published inside the synchronized block of its getter is seen fully built
     * by threads that read it without the lock; the other three DAO fields rely on the same rule.
     */
    public volatile PaginationDao paginationDao;

    public volatile PostDao postDao;

    public volatile TopicDao topicDao;

    public volatile CategoryDao categoryDao;

    @Override
    public void clearAllTables() {
        // Room's assertNotMainThread rejects this call on the main thread unless main-thread
        // queries were allowed in the configuration, because the deletes and VACUUM below block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The four deletes share one transaction. If any statement throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back, so no table is
            // left half cleared.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `posts`");
            _db.execSQL("DELETE FROM `pagination`");
            _db.execSQL("DELETE FROM `categories`");
            _db.execSQL("DELETE FROM `topics`");
            super.setTransactionSuccessful();
        }
        finally {
            // Commits or rolls back first, then checkpoints and vacuums whether or not the deletes
            // succeeded.
            super.endTransaction();
            // Checkpoint the write-ahead log and reclaim the freed space
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction. When clearAllTables runs within an outer
            // transaction, endTransaction above only closes the nested level, so the vacuum is
            // skipped in that case.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Creates the open helper that creates, opens and validates the database schema.
     * @param configuration the database configuration
     * @return the open helper built by the configured factory
     */
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration configuration) {
        // The delegate declares schema version 13. The first hash string below is the same value
        // createAllTables writes into room_master_table, and RoomOpenHelper compares the stored
        // value against these on open to detect a schema that differs from the expected one.
        final RoomOpenHelper openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(13) {
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // roomId is an autoincrementing local key. hashId is a required text column but is
                // not unique or indexed here, so duplicate hashIds can be stored as separate rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `posts` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT, `createdAt` INTEGER, `deletedAt` INTEGER, `edited` INTEGER, `hashId` TEXT NOT NULL, `id` INTEGER, `isAnonymous` INTEGER NOT NULL, `likesCount` INTEGER NOT NULL, `modifiedAt` INTEGER, `repliesCount` INTEGER NOT NULL, `updatedAt` INTEGER, `rootHashId` TEXT, `parentHashId` TEXT, `depth` INTEGER, `isLiked` INTEGER NOT NULL, `postCategoryType` INTEGER NOT NULL, `category` TEXT, `isFeatured` INTEGER, `title` TEXT, `topics` TEXT, `addlBio` TEXT, `bio` TEXT, `dateJoined` TEXT, `email` TEXT, `firstName` TEXT, `followersCount` INTEGER, `image` TEXT, `isStaff` INTEGER, `lastLogin` TEXT, `lastName` TEXT, `username` TEXT, `displayName` TEXT, `type` TEXT, `badgeTitle` TEXT, `description` TEXT)");
                // pageNo alone is the primary key, so the table holds one row per page number
                // whatever paginationCategoryType it carries.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `pagination` (`numOfPages` INTEGER NOT NULL, `count` INTEGER NOT NULL, `pageNo` INTEGER NOT NULL, `startIndex` INTEGER NOT NULL, `endIndex` INTEGER NOT NULL, `nextPage` INTEGER NOT NULL, `previousPage` INTEGER NOT NULL, `paginationCategoryType` INTEGER NOT NULL, PRIMARY KEY(`pageNo`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `categories` (`createdAt` TEXT NOT NULL, `id` INTEGER NOT NULL, `modifiedAt` TEXT NOT NULL, `slug` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // id is nullable but is an INTEGER PRIMARY KEY, which SQLite treats as the rowid,
                // so inserting null assigns the next rowid instead of storing null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `topics` (`createdAt` TEXT, `followersCount` INTEGER NOT NULL, `id` INTEGER, `modifiedAt` TEXT NOT NULL, `relatedUrl` TEXT, `slug` TEXT, `title` TEXT, `userGenerated` INTEGER NOT NULL, `category` TEXT, PRIMARY KEY(`id`))");
                // room_master_table keeps a single row at a fixed id holding the identity hash;
                // INSERT OR REPLACE overwrites that row rather than adding a second one.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '76f47a52eae7a2baccfc1e46ea5c460f')");
            }

            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `posts`");
                _db.execSQL("DROP TABLE IF EXISTS `pagination`");
                _db.execSQL("DROP TABLE IF EXISTS `categories`");
                _db.execSQL("DROP TABLE IF EXISTS `topics`");
                // mCallbacks is null when no callbacks were registered. The size is read once
                // before the loop, so the loop expects the list not to change while it runs.
                if (PostDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PostDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PostDb_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(final SupportSQLiteDatabase _db) {
                if (PostDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PostDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PostDb_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase and the invalidation tracker are set before callbacks run, so a
                // callback that queries or observes through this database finds the tracker ready.
                PostDb_Impl.this.mDatabase = _db;
                PostDb_Impl.this.internalInitInvalidationTracker(_db);
                if (PostDb_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = PostDb_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        PostDb_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                // Removes Room's FTS content-sync triggers before migrations run so that
                // migrations can alter tables freely; Room recreates such triggers once migration
                // ends.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Each table's expected shape is built as name to Column(name, type affinity,
                // notNull, primary key position, default, origin) and compared with the live
                // schema. For example, roomId is (INTEGER, not null, key position 1), while
                // content is (TEXT, nullable, 0 = not part of the key). The map's capacity of 36
                // equals the number of posts columns.
                final HashMap<String, TableInfo.Column> _columnsPosts = new HashMap<String, TableInfo.Column>(36);
                _columnsPosts.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, 1));
                _columnsPosts.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsPosts.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("deletedAt", new TableInfo.Column("deletedAt", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("edited", new TableInfo.Column("edited", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("hashId", new TableInfo.Column("hashId", "TEXT", true, 0, null, 1));
                _columnsPosts.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("isAnonymous", new TableInfo.Column("isAnonymous", "INTEGER", true, 0, null, 1));
                _columnsPosts.put("likesCount", new TableInfo.Column("likesCount", "INTEGER", true, 0, null, 1));
                _columnsPosts.put("modifiedAt", new TableInfo.Column("modifiedAt", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("repliesCount", new TableInfo.Column("repliesCount", "INTEGER", true, 0, null, 1));
                _columnsPosts.put("updatedAt", new TableInfo.Column("updatedAt", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("rootHashId", new TableInfo.Column("rootHashId", "TEXT", false, 0, null, 1));
                _columnsPosts.put("parentHashId", new TableInfo.Column("parentHashId", "TEXT", false, 0, null, 1));
                _columnsPosts.put("depth", new TableInfo.Column("depth", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("isLiked", new TableInfo.Column("isLiked", "INTEGER", true, 0, null, 1));
                _columnsPosts.put("postCategoryType", new TableInfo.Column("postCategoryType", "INTEGER", true, 0, null, 1));
                _columnsPosts.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                _columnsPosts.put("isFeatured", new TableInfo.Column("isFeatured", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsPosts.put("topics", new TableInfo.Column("topics", "TEXT", false, 0, null, 1));
                _columnsPosts.put("addlBio", new TableInfo.Column("addlBio", "TEXT", false, 0, null, 1));
                _columnsPosts.put("bio", new TableInfo.Column("bio", "TEXT", false, 0, null, 1));
                _columnsPosts.put("dateJoined", new TableInfo.Column("dateJoined", "TEXT", false, 0, null, 1));
                _columnsPosts.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, 1));
                _columnsPosts.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, 1));
                _columnsPosts.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsPosts.put("isStaff", new TableInfo.Column("isStaff", "INTEGER", false, 0, null, 1));
                _columnsPosts.put("lastLogin", new TableInfo.Column("lastLogin", "TEXT", false, 0, null, 1));
                _columnsPosts.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, 1));
                _columnsPosts.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, 1));
                _columnsPosts.put("displayName", new TableInfo.Column("displayName", "TEXT", false, 0, null, 1));
                _columnsPosts.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, 1));
                _columnsPosts.put("badgeTitle", new TableInfo.Column("badgeTitle", "TEXT", false, 0, null, 1));
                _columnsPosts.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPosts = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPosts = new HashSet<TableInfo.Index>(0);
                // Posts is declared with no foreign keys or indices, so any index added to the
                // real table makes the comparison below fail.
                final TableInfo _infoPosts = new TableInfo("posts", _columnsPosts, _foreignKeysPosts, _indicesPosts);
                // TableInfo.read reads the actual columns, foreign keys and indices from SQLite.
                // equals compares them with the expected set, so one column with a different type,
                // nullability or key position fails validation.
                final TableInfo _existingPosts = TableInfo.read(_db, "posts");
                if (! _infoPosts.equals(_existingPosts)) {
                    // Validation stops at the first mismatching table, in the order posts,
                    // pagination, categories, topics. The message names the table and its model
                    // class and prints both the expected and the found schema, which
                    // RoomOpenHelper surfaces when the open fails.
                    return new RoomOpenHelper.ValidationResult(false, "posts(com.drarivia.community.common.model.Post).\n"
                            + " Expected:\n" + _infoPosts + "\n"
                            + " Found:\n" + _existingPosts);
                }
                // Unlike posts, pagination declares every column not null, with pageNo at key
                // position 1.
                final HashMap<String, TableInfo.Column> _columnsPagination = new HashMap<String, TableInfo.Column>(8);
                _columnsPagination.put("numOfPages", new TableInfo.Column("numOfPages", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("pageNo", new TableInfo.Column("pageNo", "INTEGER", true, 1, null, 1));
                _columnsPagination.put("startIndex", new TableInfo.Column("startIndex", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("endIndex", new TableInfo.Column("endIndex", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("nextPage", new TableInfo.Column("nextPage", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("previousPage", new TableInfo.Column("previousPage", "INTEGER", true, 0, null, 1));
                _columnsPagination.put("paginationCategoryType", new TableInfo.Column("paginationCategoryType", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPagination = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPagination = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPagination = new TableInfo("pagination", _columnsPagination, _foreignKeysPagination, _indicesPagination);
                final TableInfo _existingPagination = TableInfo.read(_db, "pagination");
                if (! _infoPagination.equals(_existingPagination)) {
                    return new RoomOpenHelper.ValidationResult(false, "pagination(com.drarivia.community.common.model.Pagination).\n"
                            + " Expected:\n" + _infoPagination + "\n"
                            + " Found:\n" + _existingPagination);
                }
                // Every categories column is required, and id is the sole primary key.
                final HashMap<String, TableInfo.Column> _columnsCategories = new HashMap<String, TableInfo.Column>(5);
                _columnsCategories.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsCategories.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCategories.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", true, 0, null, 1));
                _columnsCategories.put("slug", new TableInfo.Column("slug", "TEXT", true, 0, null, 1));
                _columnsCategories.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCategories = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCategories = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoCategories = new TableInfo("categories", _columnsCategories, _foreignKeysCategories, _indicesCategories);
                final TableInfo _existingCategories = TableInfo.read(_db, "categories");
                if (! _infoCategories.equals(_existingCategories)) {
                    return new RoomOpenHelper.ValidationResult(false, "categories(com.drarivia.community.common.model.Category).\n"
                            + " Expected:\n" + _infoCategories + "\n"
                            + " Found:\n" + _existingCategories);
                }
                // Here id is nullable yet at key position 1, matching the CREATE statement, where
                // it acts as the rowid alias.
                final HashMap<String, TableInfo.Column> _columnsTopics = new HashMap<String, TableInfo.Column>(9);
                _columnsTopics.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, 1));
                _columnsTopics.put("followersCount", new TableInfo.Column("followersCount", "INTEGER", true, 0, null, 1));
                _columnsTopics.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
                _columnsTopics.put("modifiedAt", new TableInfo.Column("modifiedAt", "TEXT", true, 0, null, 1));
                _columnsTopics.put("relatedUrl", new TableInfo.Column("relatedUrl", "TEXT", false, 0, null, 1));
                _columnsTopics.put("slug", new TableInfo.Column("slug", "TEXT", false, 0, null, 1));
                _columnsTopics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsTopics.put("userGenerated", new TableInfo.Column("userGenerated", "INTEGER", true, 0, null, 1));
                _columnsTopics.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTopics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTopics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoTopics = new TableInfo("topics", _columnsTopics, _foreignKeysTopics, _indicesTopics);
                final TableInfo _existingTopics = TableInfo.read(_db, "topics");
                if (! _infoTopics.equals(_existingTopics)) {
                    return new RoomOpenHelper.ValidationResult(false, "topics(com.drarivia.community.common.model.Topic).\n"
                            + " Expected:\n" + _infoTopics + "\n"
                            + " Found:\n" + _existingTopics);
                }
                // Reached only after all four tables match; null means there is no error message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "76f47a52eae7a2baccfc1e46ea5c460f", "4b5878642b9556e83ad8ab81fd5888ba");
        final Context context = configuration.context;
        final String name = configuration.name;
        // The null check happens after the delegate is built but before the factory is called, so
        // a missing context fails here with a clear message and not inside the factory.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured factory wraps RoomOpenHelper as the SQLite callback. A null name from the
        // configuration gives an in-memory database under the standard SQLite open helper.
        return configuration.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, openHelper, false, false));
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views. Only the
        // four named tables are watched, so observers are notified after writes to them.
        HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "posts", "pagination", "categories", "topics");
    }

    @Override
    public PaginationDao paginationDao() {
        if (paginationDao != null) {
            return paginationDao;
        } else {
            synchronized(this) {
                if(paginationDao == null) {
                    paginationDao = new PaginationDao_Impl(this);
                }
                return paginationDao;
            }
        }
    }

    @Override
    public PostDao postDao() {
        if (postDao != null) {
            return postDao;
        } else {
            synchronized(this) {
                if(postDao == null) {
                    postDao = new PostDao_Impl(this);
                }
                return postDao;
            }
        }
    }

    @Override
    public TopicDao topicDao() {
        if (topicDao != null) {
            return topicDao;
        } else {
            synchronized(this) {
                if(topicDao == null) {
                    topicDao = new TopicDao_Impl(this);
                }
                return topicDao;
            }
        }
    }

    @Override
    public CategoryDao categoryDao() {
        if (categoryDao != null) {
            return categoryDao;
        } else {
            synchronized(this) {
                if(categoryDao == null) {
                    categoryDao = new CategoryDao_Impl(this);
                }
                return categoryDao;
            }
        }
    }
}
