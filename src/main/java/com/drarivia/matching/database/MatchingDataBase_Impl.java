/*
 * Supplies the concrete database for a single Applicant table. g pairs an anonymous callback with
 * two strings in an n and passes it, with the context and name from the configuration, to
 * config.a.a to get its result. The callback's a creates the table, b drops it, d keeps the opened
 * database, and g checks an existing table's columns against the expected 49. d empties the table
 * and then compacts the file, and applicantDao hands out one shared ApplicantDaoImpl created on
 * first use.
 */
package com.drarivia.matching.database;

import android.content.Context;

import app.core.matching.dao.ApplicantDao;
import app.core.matching.dao.ApplicantDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

import y2.x.j;
import y2.x.m;
import y2.x.n;

public final class MatchingDataBase_Impl extends MatchingDataBase {
    /**
     * Volatile so a thread that reads a non-null value here also sees the fully constructed
     * ApplicantDaoImpl; it is written only inside the synchronized block in applicantDao.
     */
    public volatile ApplicantDao _applicantDao;

    @Override
    public y2.z.a.c g(y2.x.d config) {
        // The first string passed after this callback is the same identity string that a writes
        // into room_master_table.
        n openHelper = new n(config, new n.a(4) {
            // Creates the Applicant table and records the schema identity hash.
            @Override
            public void a(y2.z.a.b _db) {
                ((y2.z.a.f.a) _db).a.execSQL("CREATE TABLE IF NOT EXISTS `Applicant` (`mId` INTEGER NOT NULL, `msMessageThreadId` TEXT, `mLastMessageStatus` INTEGER NOT NULL, `msLastInteraction` TEXT, `msProfileURL` TEXT, `mbFeaturedTag` INTEGER NOT NULL, `mMatchScore` REAL NOT NULL, `mDistance` INTEGER NOT NULL, `msCity` TEXT, `msState` TEXT, `mbFeatured` INTEGER NOT NULL, `mHasCriminalBgCheck` INTEGER NOT NULL, `mHasMVRBgCheck` INTEGER NOT NULL, `mbCarePro` INTEGER NOT NULL, `msDisplayName` TEXT, `mCountReviews` INTEGER NOT NULL, `mbOnline` INTEGER NOT NULL, `mbActiveBackgroundCheck` INTEGER NOT NULL, `mCountExperience` INTEGER NOT NULL, `mbUnderAge` INTEGER NOT NULL, `masCareMatchAttributeNames` TEXT, `mbCareMatch` INTEGER NOT NULL, `mbNew` INTEGER NOT NULL, `msFirstName` TEXT, `mJobApplicationId` INTEGER NOT NULL, `mbApplicationSeen` INTEGER NOT NULL, `mAge` INTEGER NOT NULL, `msHourlyRate` TEXT, `mPopular` INTEGER NOT NULL, `mLastLogin` TEXT, `mWhenApplied` TEXT, `msSubscriptionType` TEXT, `mProviderId` INTEGER NOT NULL, `mCountHire` TEXT, `mHireCount` INTEGER NOT NULL, `msImageURL` TEXT, `msDistanceText` TEXT, `msServiceId` TEXT, `msMemberSubType` TEXT, `mbVideo` INTEGER NOT NULL, `mFullTime` INTEGER NOT NULL, `mServiceProfileId` INTEGER NOT NULL, `msBioSummary` TEXT, `msExperienceSummary` TEXT, `msSeekerActionTakenDate` TEXT, `msFirstHireDate` TEXT, `msMemberType` TEXT, `mbFavorite` INTEGER NOT NULL, `mAverageReviewRating` REAL NOT NULL, PRIMARY KEY(`mId`))");
                // Any column added to or removed from the Applicant statement above must get the
                // same change in the map built in g; otherwise g reports a mismatch for a table
                // created here.
                y2.z.a.f.a frameworkDatabase = (y2.z.a.f.a) _db;
                // As with Applicant, IF NOT EXISTS makes this a no-op when the table is already
                // there.
                frameworkDatabase.a.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites the row with id 42 instead of failing on its
                // primary key, so running a again still leaves one row with this identity string.
                frameworkDatabase.a.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0399d7426da5cfffc960838fe4cd95da')");
            }

            // Drops the Applicant table.
            @Override
            public void b(y2.z.a.b _db) {
                ((y2.z.a.f.a) _db).a.execSQL("DROP TABLE IF EXISTS `Applicant`");
                // h may be null, so each loop over it is guarded.
                if (MatchingDataBase_Impl.this.h != null) {
                    int size = MatchingDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) MatchingDataBase_Impl.this.h.get(i)).getClass();
                    }
                }
            }

            @Override
            public void c(y2.z.a.b _db) {
                if (MatchingDataBase_Impl.this.h != null) {
                    int size = MatchingDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) MatchingDataBase_Impl.this.h.get(i)).getClass();
                    }
                }
            }

            // Keeps the opened database and starts invalidation tracking on it.
            @Override
            public void d(y2.z.a.b _db) {
                // a_5 is assigned before j(_db) runs, so this object already holds the opened
                // database during that call.
                MatchingDataBase_Impl.this.a_5 = _db;
                MatchingDataBase_Impl.this.j(_db);
                if (MatchingDataBase_Impl.this.h != null) {
                    int size = MatchingDataBase_Impl.this.h.size();
                    for (int i = 0; i < size; i++) {
                        ((m.b) MatchingDataBase_Impl.this.h.get(i)).getClass();
                    }
                }
            }

            @Override
            public void e(y2.z.a.b _db) {
            }

            @Override
            public void f(y2.z.a.b _db) {
                y2.x.w.b.a(_db);
            }

            // Compares the existing Applicant table with the expected columns.
            @Override
            public n.b g(y2.z.a.b _db) {
                // Capacity 49 matches the 49 entries put below, one per column of the CREATE
                // statement in a.
                HashMap hashMap = new HashMap(49);
                // Each entry's boolean is true exactly for the columns declared NOT NULL in a, and
                // mId, the sole primary key column, alone carries 1 instead of 0 in the next
                // argument; keep both in step with the CREATE statement.
                hashMap.put("mId", new y2.x.w.c.a("mId", "INTEGER", true, 1, null, 1));
                hashMap.put("msMessageThreadId", new y2.x.w.c.a("msMessageThreadId", "TEXT", false, 0, null, 1));
                hashMap.put("mLastMessageStatus", new y2.x.w.c.a("mLastMessageStatus", "INTEGER", true, 0, null, 1));
                hashMap.put("msLastInteraction", new y2.x.w.c.a("msLastInteraction", "TEXT", false, 0, null, 1));
                hashMap.put("msProfileURL", new y2.x.w.c.a("msProfileURL", "TEXT", false, 0, null, 1));
                hashMap.put("mbFeaturedTag", new y2.x.w.c.a("mbFeaturedTag", "INTEGER", true, 0, null, 1));
                hashMap.put("mMatchScore", new y2.x.w.c.a("mMatchScore", "REAL", true, 0, null, 1));
                hashMap.put("mDistance", new y2.x.w.c.a("mDistance", "INTEGER", true, 0, null, 1));
                hashMap.put("msCity", new y2.x.w.c.a("msCity", "TEXT", false, 0, null, 1));
                hashMap.put("msState", new y2.x.w.c.a("msState", "TEXT", false, 0, null, 1));
                hashMap.put("mbFeatured", new y2.x.w.c.a("mbFeatured", "INTEGER", true, 0, null, 1));
                hashMap.put("mHasCriminalBgCheck", new y2.x.w.c.a("mHasCriminalBgCheck", "INTEGER", true, 0, null, 1));
                hashMap.put("mHasMVRBgCheck", new y2.x.w.c.a("mHasMVRBgCheck", "INTEGER", true, 0, null, 1));
                hashMap.put("mbCarePro", new y2.x.w.c.a("mbCarePro", "INTEGER", true, 0, null, 1));
                hashMap.put("msDisplayName", new y2.x.w.c.a("msDisplayName", "TEXT", false, 0, null, 1));
                hashMap.put("mCountReviews", new y2.x.w.c.a("mCountReviews", "INTEGER", true, 0, null, 1));
                hashMap.put("mbOnline", new y2.x.w.c.a("mbOnline", "INTEGER", true, 0, null, 1));
                hashMap.put("mbActiveBackgroundCheck", new y2.x.w.c.a("mbActiveBackgroundCheck", "INTEGER", true, 0, null, 1));
                hashMap.put("mCountExperience", new y2.x.w.c.a("mCountExperience", "INTEGER", true, 0, null, 1));
                hashMap.put("mbUnderAge", new y2.x.w.c.a("mbUnderAge", "INTEGER", true, 0, null, 1));
                hashMap.put("masCareMatchAttributeNames", new y2.x.w.c.a("masCareMatchAttributeNames", "TEXT", false, 0, null, 1));
                hashMap.put("mbCareMatch", new y2.x.w.c.a("mbCareMatch", "INTEGER", true, 0, null, 1));
                hashMap.put("mbNew", new y2.x.w.c.a("mbNew", "INTEGER", true, 0, null, 1));
                hashMap.put("msFirstName", new y2.x.w.c.a("msFirstName", "TEXT", false, 0, null, 1));
                hashMap.put("mJobApplicationId", new y2.x.w.c.a("mJobApplicationId", "INTEGER", true, 0, null, 1));
                hashMap.put("mbApplicationSeen", new y2.x.w.c.a("mbApplicationSeen", "INTEGER", true, 0, null, 1));
                hashMap.put("mAge", new y2.x.w.c.a("mAge", "INTEGER", true, 0, null, 1));
                hashMap.put("msHourlyRate", new y2.x.w.c.a("msHourlyRate", "TEXT", false, 0, null, 1));
                hashMap.put("mPopular", new y2.x.w.c.a("mPopular", "INTEGER", true, 0, null, 1));
                hashMap.put("mLastLogin", new y2.x.w.c.a("mLastLogin", "TEXT", false, 0, null, 1));
                hashMap.put("mWhenApplied", new y2.x.w.c.a("mWhenApplied", "TEXT", false, 0, null, 1));
                hashMap.put("msSubscriptionType", new y2.x.w.c.a("msSubscriptionType", "TEXT", false, 0, null, 1));
                hashMap.put("mProviderId", new y2.x.w.c.a("mProviderId", "INTEGER", true, 0, null, 1));
                hashMap.put("mCountHire", new y2.x.w.c.a("mCountHire", "TEXT", false, 0, null, 1));
                hashMap.put("mHireCount", new y2.x.w.c.a("mHireCount", "INTEGER", true, 0, null, 1));
                hashMap.put("msImageURL", new y2.x.w.c.a("msImageURL", "TEXT", false, 0, null, 1));
                hashMap.put("msDistanceText", new y2.x.w.c.a("msDistanceText", "TEXT", false, 0, null, 1));
                hashMap.put("msServiceId", new y2.x.w.c.a("msServiceId", "TEXT", false, 0, null, 1));
                hashMap.put("msMemberSubType", new y2.x.w.c.a("msMemberSubType", "TEXT", false, 0, null, 1));
                hashMap.put("mbVideo", new y2.x.w.c.a("mbVideo", "INTEGER", true, 0, null, 1));
                hashMap.put("mFullTime", new y2.x.w.c.a("mFullTime", "INTEGER", true, 0, null, 1));
                hashMap.put("mServiceProfileId", new y2.x.w.c.a("mServiceProfileId", "INTEGER", true, 0, null, 1));
                hashMap.put("msBioSummary", new y2.x.w.c.a("msBioSummary", "TEXT", false, 0, null, 1));
                hashMap.put("msExperienceSummary", new y2.x.w.c.a("msExperienceSummary", "TEXT", false, 0, null, 1));
                hashMap.put("msSeekerActionTakenDate", new y2.x.w.c.a("msSeekerActionTakenDate", "TEXT", false, 0, null, 1));
                hashMap.put("msFirstHireDate", new y2.x.w.c.a("msFirstHireDate", "TEXT", false, 0, null, 1));
                hashMap.put("msMemberType", new y2.x.w.c.a("msMemberType", "TEXT", false, 0, null, 1));
                hashMap.put("mbFavorite", new y2.x.w.c.a("mbFavorite", "INTEGER", true, 0, null, 1));
                hashMap.put("mAverageReviewRating", new y2.x.w.c.a("mAverageReviewRating", "REAL", true, 0, null, 1));
                y2.x.w.c expected = new y2.x.w.c("Applicant", hashMap, new HashSet(0), new HashSet(0));
                // Reads the Applicant table as it currently exists in _db, for comparison with
                // expected.
                y2.x.w.c existing = y2.x.w.c.a(_db, "Applicant");
                // A match returns true with a null message; any difference in the columns or their
                // details takes the false branch below.
                if (expected.equals(existing)) {
                    return new n.b(true, null);
                }
                // The message names the table and its class and prints both descriptions, so a
                // mismatch shows expected and found columns side by side.
                return new n.b(false, "Applicant(com.drarivia.sdk.caremodules.Applicant).\n Expected:\n" + expected + "\n Found:\n" + existing);
            }
        }, "0399d7426da5cfffc960838fe4cd95da", "2a38c6dc53a852c22cdd0504976950d7");
        Context context = config.b;
        String str = config.c;
        // Only the context is checked; a null context stops here with IllegalArgumentException
        // before anything is built.
        if (context != null) {
            // Builds the value from the context, the name read from config.c, the callback wrapper
            // and false, and returns whatever config.a.a makes of it.
            return config.a.a(new y2.z.a.c.b(context, str, openHelper, false));
        }
        throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }

    // Deletes all rows, then checkpoints the WAL and vacuums when no transaction is open.
    @Override
    public void d() {
        // a() runs before the database is obtained from d_4, and everything from c() on sits
        // inside try, so the finally block runs even when the DELETE throws.
        a();
        y2.z.a.b database = d_4.d0();
        try {
            c();
            ((y2.z.a.f.a) database).a.execSQL("DELETE FROM `Applicant`");
            // Reached only when the DELETE succeeded.
            m();
        } finally {
            // h() runs on both paths, before the checkpoint and the vacuum.
            h();
            y2.z.a.f.a frameworkDatabase = (y2.z.a.f.a) database;
            // In SQLite, wal_checkpoint(FULL) copies write-ahead log content back into the main
            // database file; the returned object is closed right away because only the side effect
            // is needed.
            frameworkDatabase.c(new y2.z.a.a("PRAGMA wal_checkpoint(FULL)")).close();
            if (!frameworkDatabase.b()) {
                // SQLite cannot VACUUM inside a transaction; when it runs, it rebuilds the file
                // and gives back the pages freed by the DELETE.
                frameworkDatabase.a.execSQL("VACUUM");
            }
        }
    }

    @Override
    public j f() {
        // Passes this database, two empty maps and Applicant as the only table name.
        return new j(this, new HashMap(0), new HashMap(0), "Applicant");
    }

    @Override
    public ApplicantDao applicantDao() {
        ApplicantDao applicantDao;
        // Fast path without locking once the instance exists.
        if (this._applicantDao != null) {
            return this._applicantDao;
        }
        synchronized (this) {
            // Rechecked under the lock so two threads that both saw null above still create only
            // one ApplicantDaoImpl.
            if (this._applicantDao == null) {
                this._applicantDao = new ApplicantDaoImpl(this);
            }
            // Read inside the lock, so the value returned is the one this call or an earlier one
            // stored.
            applicantDao = this._applicantDao;
        }
        return applicantDao;
    }
}
