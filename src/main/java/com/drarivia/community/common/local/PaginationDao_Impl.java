/*
 * Writes a Pagination row into the pagination table with Room. The constructor prepares an
 * insertion adapter that holds the INSERT OR REPLACE statement and binds the row's eight fields.
 * insertPagination runs that adapter inside a transaction on the database it was given.
 */
package com.drarivia.community.common.local;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.drarivia.community.common.model.Pagination;

/** Room's implementation of {@link PaginationDao}, written by hand as the code generator does not run here. */
public final class PaginationDao_Impl implements PaginationDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<Pagination> __insertionAdapterOfPagination;

    public PaginationDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPagination = new EntityInsertionAdapter<Pagination>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE overwrites a row that clashes on a key, as the interface's REPLACE
                // strategy asks.
                return "INSERT OR REPLACE INTO `pagination` (`numOfPages`,`count`,`pageNo`,`startIndex`,`endIndex`,`nextPage`,`previousPage`,`paginationCategoryType`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Pagination value) {
                stmt.bindLong(1, value.getNumOfPages());
                stmt.bindLong(2, value.getCount());
                stmt.bindLong(3, value.getPageNo());
                stmt.bindLong(4, value.getStartIndex());
                stmt.bindLong(5, value.getEndIndex());
                // SQLite has no boolean type, so the two flags are stored as 1 or 0.
                stmt.bindLong(6, value.getNextPage() ? 1 : 0);
                stmt.bindLong(7, value.getPreviousPage() ? 1 : 0);
                stmt.bindLong(8, value.getPaginationCategoryType());
            }
        };
    }

    @Override
    public void insertPagination(Pagination pagination) {
        // The insert blocks, and Room rejects it on a thread running a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPagination.insert(pagination);
            __db.setTransactionSuccessful();
        } finally {
            // Always ends the transaction. If insert throws before setTransactionSuccessful, the
            // row is rolled back.
            __db.endTransaction();
        }
    }
}
