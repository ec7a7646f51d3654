/*
 * Implements PostDao with its own SQL: writes flatten a Post, its Meta and its User into the 33
 * columns of `posts`, and getPosts rebuilds them column by column. COLUMNS fixes the single column
 * order that bindPost, the update statement and the select all depend on. Writes and deletes run
 * inside a Room transaction. Each query, statement and cursor acquired here is released or closed
 * in a finally block.
 */
package com.drarivia.community.common.local;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarivia.community.common.model.Category;
import com.drarivia.community.common.model.Meta;
import com.drarivia.community.common.model.Post;
import com.drarivia.community.common.model.Topic;
import com.drarivia.community.common.model.User;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Room's implementation of {@link PostDao}, written by hand as the code generator does not run here. A post's
 * meta and user stand in the row's own columns (as Room keeps embedded objects); the meta's category and topics
 * are kept as their JSON, dates as milliseconds.
 */
public final class PostDao_Impl implements PostDao {
    /**
     * The 32 columns after roomId, in one order. The name at position k (counting from 0) is bound
     * at index k+2 on insert and k+1 on update, and is read at cursor index k+1 because roomId is
     * selected first. Adding or moving a name means changing bindPost's values array and the reads
     * in getPosts to match.
     */
    private static final String COLUMNS = "`content`,`createdAt`,`deletedAt`,`edited`,`hashId`,`id`,`isAnonymous`,`likesCount`,`modifiedAt`,`repliesCount`,`updatedAt`,`rootHashId`,`parentHashId`,`depth`,`isLiked`,`postCategoryType`,`category`,`isFeatured`,`title`,`topics`,`addlBio`,`bio`,`dateJoined`,`email`,`firstName`,`followersCount`,`image`,`isStaff`,`lastLogin`,`lastName`,`username`,`displayName`";

    /**
     * One Moshi instance serves both adapters; the category and topics columns hold JSON text.
     */
    private static final Moshi MOSHI = new Moshi.Builder().build();
    private static final JsonAdapter<Category> CATEGORY = MOSHI.adapter(Category.class);
    /**
     * The list type is built with Types because a class literal cannot carry the Topic element
     * type.
     */
    private static final JsonAdapter<List<Topic>> TOPICS = MOSHI.adapter(Types.newParameterizedType(List.class, Topic.class));

    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Post> __insertionAdapterOfPost;
    private final EntityDeletionOrUpdateAdapter<Post> __updateAdapterOfPost;
    private final SharedSQLiteStatement __preparedStmtOfDeletePost;
    private final SharedSQLiteStatement __preparedStmtOfDeletePosts;

    public PostDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPost = new EntityInsertionAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // nullif sends a roomId of 0 as NULL, and the other 32 placeholders take
                // bindPost's values from index 2. OR ABORT makes a conflicting row fail the
                // statement with an exception.
                return "INSERT OR ABORT INTO `posts` (`roomId`," + COLUMNS + ") VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Post value) {
                stmt.bindLong(1, value.roomId);
                bindPost(stmt, 2, value);
            }
        };
        this.__updateAdapterOfPost = new EntityDeletionOrUpdateAdapter<Post>(__db) {
            @Override
            public String createQuery() {
                // The replace turns "`content`,`createdAt`,..." into "`content` = ?,`createdAt` =
                // ?,...", and the appended " = ?" covers the last name. This gives 32 set
                // placeholders, with the roomId placeholder at 33.
                return "UPDATE OR ABORT `posts` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `roomId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Post value) {
                bindPost(stmt, 1, value);
                stmt.bindLong(33, value.roomId);
            }
        };
        // Shared statements are compiled once and then reused by run through acquire and release.
        this.__preparedStmtOfDeletePost = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM posts WHERE hashId = ?";
            }
        };
        this.__preparedStmtOfDeletePosts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM posts WHERE postCategoryType = ?";
            }
        };
    }

    /** Binds the post's 32 columns after roomId, from the index first on, in the order of COLUMNS. */
    private static void bindPost(SupportSQLiteStatement stmt, int first, Post post) {
        Meta meta = post.getMeta();
        User user = post.getUser();
        // Values must follow COLUMNS order. A missing meta or user binds NULL across all of its
        // columns; for example, with a null user, insert indexes 22 to 33 are all NULL. Null likes
        // and replies counts are stored as 0, and dates go through time.
        Object[] values = {
            post.getContent(), time(post.getCreatedAt()), time(post.getDeletedAt()), post.getEdited(), post.getHashId(),
            post.getId(), post.isAnonymous(), post.getLikesCount() == null ? 0 : post.getLikesCount(), time(post.getModifiedAt()),
            post.getRepliesCount() == null ? 0 : post.getRepliesCount(), time(post.getUpdatedAt()), post.getRootHashId(),
            post.getParentHashId(), post.getDepth(), post.isLiked(), post.postCategoryType,
            meta == null || meta.getCategory() == null ? null : CATEGORY.toJson(meta.getCategory()),
            meta == null ? null : meta.isFeatured(), meta == null ? null : meta.getTitle(),
            meta == null ? null : TOPICS.toJson(meta.getTopics()),
            user == null ? null : user.getAddlBio(), user == null ? null : user.getBio(), user == null ? null : user.getDateJoined(),
            user == null ? null : user.getEmail(), user == null ? null : user.getFirstName(), user == null ? null : user.getFollowersCount(),
            user == null ? null : user.getImage(), user == null ? null : user.isStaff(), user == null ? null : user.getLastLogin(),
            user == null ? null : user.getLastName(), user == null ? null : user.getUsername(), user == null ? null : user.getDisplayName()
        };
        // Each value is bound by its runtime type: null as NULL, String as text, Boolean as 1 or
        // 0. Anything else is bound as a long, so it must be a Number, or the cast throws.
        for (int i = 0; i < values.length; i++) {
            Object value = values[i];
            if (value == null) {
                stmt.bindNull(first + i);
            } else if (value instanceof String) {
                stmt.bindString(first + i, (String) value);
            } else if (value instanceof Boolean) {
                stmt.bindLong(first + i, (Boolean) value ? 1 : 0);
            } else {
                stmt.bindLong(first + i, ((Number) value).longValue());
            }
        }
    }

    /**
     * Milliseconds since the epoch, which is the form date() reads back. A null date stays null,
     * so its column is NULL.
     */
    private static Long time(Date date) {
        return date == null ? null : date.getTime();
    }

    @Override
    public void insertPosts(List<Post> posts) {
        __db.assertNotSuspendingTransaction();
        // The whole list goes in one transaction. If any row aborts, endTransaction runs without
        // success and none of the list is kept.
        __db.beginTransaction();
        try {
            __insertionAdapterOfPost.insert(posts);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void updatePost(Post post) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle matches the row by roomId. A post whose roomId has no row changes nothing and
            // raises no error.
            __updateAdapterOfPost.handle(post);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deletePost(String hashId) {
        run(__preparedStmtOfDeletePost, hashId);
    }

    @Override
    public void deletePosts(int categoryType) {
        run(__preparedStmtOfDeletePosts, categoryType);
    }

    /**
     * A String argument is bound as text; anything else is cast to Integer, which holds for both
     * callers. The statement is released even when the delete throws.
     */
    private void run(SharedSQLiteStatement statement, Object arg) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = statement.acquire();
        if (arg instanceof String) {
            _stmt.bindString(1, (String) arg);
        } else {
            _stmt.bindLong(1, (Integer) arg);
        }
        try {
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            statement.release(_stmt);
        }
    }

    @Override
    public int countPosts(int categoryType) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM posts WHERE postCategoryType = ?", 1);
        _statement.bindLong(1, categoryType);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<Post> getPosts(int categoryType, int offset, int limit) {
        // Because roomId is selected first, each COLUMNS name sits one index above its position:
        // content at 1, postCategoryType at 16, displayName at 32. Limit is bound before offset to
        // match the placeholder order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `roomId`," + COLUMNS + " FROM posts WHERE postCategoryType = ? ORDER BY roomId LIMIT ? OFFSET ?", 3);
        _statement.bindLong(1, categoryType);
        _statement.bindLong(2, limit);
        _statement.bindLong(3, offset);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<Post> _result = new ArrayList<Post>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Post post = new Post();
                post.roomId = _cursor.getInt(0);
                // NULL content, id and depth are read as empty text or 0 rather than left null.
                post.setContent(_cursor.isNull(1) ? "" : _cursor.getString(1));
                post.setCreatedAt(date(_cursor, 2));
                post.setDeletedAt(date(_cursor, 3));
                post.setEdited(_cursor.isNull(4) ? null : _cursor.getInt(4) != 0);
                post.setHashId(_cursor.getString(5));
                post.setId(_cursor.isNull(6) ? 0 : _cursor.getInt(6));
                post.setAnonymous(_cursor.getInt(7) != 0);
                post.setLikesCount(_cursor.getInt(8));
                post.setModifiedAt(date(_cursor, 9));
                post.setRepliesCount(_cursor.getInt(10));
                post.setUpdatedAt(date(_cursor, 11));
                post.setRootHashId(_cursor.getString(12));
                post.setParentHashId(_cursor.getString(13));
                post.setDepth(_cursor.isNull(14) ? 0 : _cursor.getInt(14));
                post.setLiked(_cursor.getInt(15) != 0);
                post.postCategoryType = _cursor.getInt(16);
                // A Meta is built only when one of its four columns (17 to 20) holds a value, so a
                // post saved without meta reads back with none. Missing topics read as an empty
                // list, and a missing featured flag reads as false.
                if (!_cursor.isNull(17) || !_cursor.isNull(18) || !_cursor.isNull(19) || !_cursor.isNull(20)) {
                    final Meta meta = new Meta();
                    try {
                        meta.setCategory(_cursor.isNull(17) ? null : CATEGORY.fromJson(_cursor.getString(17)));
                        meta.setTopics(_cursor.isNull(20) ? new ArrayList<Topic>() : TOPICS.fromJson(_cursor.getString(20)));
                    } catch (IOException e) {
                        // Stored JSON that cannot be parsed surfaces as IllegalStateException,
                        // which ends the whole page read.
                        throw new IllegalStateException(e);
                    }
                    meta.setFeatured(!_cursor.isNull(18) && _cursor.getInt(18) != 0);
                    meta.setTitle(_cursor.getString(19));
                    post.setMeta(meta);
                }
                // The same rule applies to the user's columns 21 to 32. A saved user whose every
                // field was null reads back as no user at all.
                if (anyValue(_cursor, 21, 32)) {
                    final User user = new User();
                    user.setAddlBio(_cursor.getString(21));
                    user.setBio(_cursor.getString(22));
                    user.setDateJoined(_cursor.getString(23));
                    user.setEmail(_cursor.getString(24));
                    user.setFirstName(_cursor.getString(25));
                    user.setFollowersCount(_cursor.isNull(26) ? null : _cursor.getInt(26));
                    user.setImage(_cursor.getString(27));
                    user.setStaff(_cursor.isNull(28) ? null : _cursor.getInt(28) != 0);
                    user.setLastLogin(_cursor.getString(29));
                    user.setLastName(_cursor.getString(30));
                    user.setUsername(_cursor.getString(31));
                    user.setDisplayName(_cursor.getString(32));
                    post.setUser(user);
                }
                _result.add(post);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns true as soon as one column in from..to (inclusive) is non-NULL.
     */
    private static boolean anyValue(Cursor cursor, int from, int to) {
        for (int i = from; i <= to; i++) {
            if (!cursor.isNull(i)) return true;
        }
        return false;
    }

    /**
     * The reverse of time: NULL stays null; otherwise the stored milliseconds become a Date.
     */
    private static Date date(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : new Date(cursor.getLong(index));
    }
}
