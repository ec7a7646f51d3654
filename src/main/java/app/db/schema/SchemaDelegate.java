package app.db.schema;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Creates and validates the tables of three database schemas; {@code version} picks the schema.
 */
public final class SchemaDelegate extends RoomOpenHelper.Delegate {
    /**
     * Schema selector read by every branch in this class. 0 and 1 pick their own cases, and any
     * other value, negative ones included, falls to the default LogEvent schema. It is set once in
     * the constructor and never changes, so one instance serves one schema for its whole life.
     */
    public final int version;
    /**
     * The RoomDatabase whose invalidation tracker onOpen starts. onOpen is the only member that
     * reads it, so it must be non-null by the time onOpen runs, or that call throws a
     * NullPointerException.
     */
    public final RoomDatabase configuration;

    /**
     * identityHashVersion goes only to the RoomOpenHelper.Delegate constructor, while
     * schemaVersionToUse becomes this class's own version field. The two are separate numbers, and
     * the switches here read only the second. For example, new SchemaDelegate(db, 12, 1) hands 12
     * to the superclass and builds the six-table schema.
     */
    public SchemaDelegate(final RoomDatabase databaseConfiguration,
                          final int identityHashVersion, final int schemaVersionToUse) {
        super(identityHashVersion);
        this.version = schemaVersionToUse;
        this.configuration = databaseConfiguration;
    }

    /**
     * Runs only CREATE ... IF NOT EXISTS and INSERT OR REPLACE statements. On a database that
     * already holds some of these tables, existing ones are left as they are and missing ones are
     * added. An existing table whose columns differ is not altered, and onValidateSchema then
     * reports it.
     */
    @Override
    public void createAllTables(final SupportSQLiteDatabase _db) {
        // Each case ends with the room_master_table statements, so the identity row is written
        // only after that case's tables exist.
        switch (version) {
            case 0: {
                // Dependency names WorkSpec in its foreign keys before WorkSpec is created. SQLite
                // accepts this because it checks foreign-key targets when rows change, not when a
                // table is created. The composite primary key makes each (work_spec_id,
                // prerequisite_id) pair unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Each index statement follows the CREATE TABLE it indexes, since CREATE INDEX
                // fails on a table that does not exist yet. The index names must match the ones
                // validateWorkSchema expects, character for character.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // Of the 25 columns, only input_merger_class_name, required_network_type and
                // content_uri_triggers lack NOT NULL. validateWorkSchema marks exactly those three
                // as nullable.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                // SystemIdInfo keys on work_spec_id alone, so each WorkSpec row has at most one
                // row here. No CREATE INDEX is run for it, matching the empty index set
                // validateWorkSchema expects.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                // WorkProgress also keys on work_spec_id alone, so each WorkSpec row has at most
                // one progress row. Like SystemIdInfo, it gets no extra index.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                // Preference stands alone, with no foreign key. long_value may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // room_master_table holds Room's identity row, and 42 is the fixed id Room keeps
                // that row under.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE overwrites any earlier row with id 42, so the table never
                // gains a second one. Room compares this stored hash with the one its open helper
                // expects on each open. Each case writes a different hash, so the string must stay
                // paired with its own case's tables.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            }
            case 1: {
                // Upload and Media use INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses
                // an id from a deleted row. All their TEXT columns allow null, and uploadStatus is
                // the only other NOT NULL column.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localDataFile` TEXT, `mimeType` TEXT, `mediaUrl` TEXT, `uploadStatus` INTEGER NOT NULL, `title` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `title` TEXT, `filePath` TEXT)");
                // Applicant has 49 columns keyed on mId. Every INTEGER and REAL column is NOT
                // NULL, while every TEXT column allows null. The validation branch for case 1 must
                // carry the same 49 columns with the same flags.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Applicant` (`mId` INTEGER NOT NULL, `msMessageThreadId` TEXT, `mLastMessageStatus` INTEGER NOT NULL, `msLastInteraction` TEXT, `msProfileURL` TEXT, `mbFeaturedTag` INTEGER NOT NULL, `mMatchScore` REAL NOT NULL, `mDistance` INTEGER NOT NULL, `msCity` TEXT, `msState` TEXT, `mbFeatured` INTEGER NOT NULL, `mHasCriminalBgCheck` INTEGER NOT NULL, `mHasMVRBgCheck` INTEGER NOT NULL, `mbCarePro` INTEGER NOT NULL, `msDisplayName` TEXT, `mCountReviews` INTEGER NOT NULL, `mbOnline` INTEGER NOT NULL, `mbActiveBackgroundCheck` INTEGER NOT NULL, `mCountExperience` INTEGER NOT NULL, `mbUnderAge` INTEGER NOT NULL, `masCareMatchAttributeNames` TEXT, `mbCareMatch` INTEGER NOT NULL, `mbNew` INTEGER NOT NULL, `msFirstName` TEXT, `mJobApplicationId` INTEGER NOT NULL, `mbApplicationSeen` INTEGER NOT NULL, `mAge` INTEGER NOT NULL, `msHourlyRate` TEXT, `mPopular` INTEGER NOT NULL, `mLastLogin` TEXT, `mWhenApplied` TEXT, `msSubscriptionType` TEXT, `mProviderId` INTEGER NOT NULL, `mCountHire` TEXT, `mHireCount` INTEGER NOT NULL, `msImageURL` TEXT, `msDistanceText` TEXT, `msServiceId` TEXT, `msMemberSubType` TEXT, `mbVideo` INTEGER NOT NULL, `mFullTime` INTEGER NOT NULL, `mServiceProfileId` INTEGER NOT NULL, `msBioSummary` TEXT, `msExperienceSummary` TEXT, `msSeekerActionTakenDate` TEXT, `msFirstHireDate` TEXT, `msMemberType` TEXT, `mbFavorite` INTEGER NOT NULL, `mAverageReviewRating` REAL NOT NULL, PRIMARY KEY(`mId`))");
                // The three mapping tables each pair a TEXT primary key with TEXT NOT NULL values.
                // A second row with the same key is rejected unless the insert itself asks SQLite
                // to replace it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `member_id_mapping` (`czen_id` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`czen_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `booking_id_mapping` (`booking_id` TEXT NOT NULL, `member_uuid` TEXT NOT NULL, PRIMARY KEY(`booking_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `message_id_mapping` (`conversation_id` TEXT NOT NULL, `other_user_uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, PRIMARY KEY(`conversation_id`))");
                // Same identity-row statements as in case 0, written with this schema's own hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39458c87b045278113995d414fad3cca')");
                break;
            }
            default: {
                // error_code is LogEvent's only column without NOT NULL. The default branch of
                // onValidateSchema mirrors that by giving notNull false to error_code alone.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LogEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `fields` TEXT NOT NULL, `retrieved` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `error_code` INTEGER)");
                // Identity row for the default schema, with its own hash.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebb197e510338d23f9b0ec299b6d1704')");
                break;
            }
        }
    }

    // Drops the tables of the schema that version picks, the ones createAllTables makes.
    @Override
    public void dropAllTables(final SupportSQLiteDatabase _db) {
        // Each list must match the CREATE TABLE statements of the same case in createAllTables. A
        // table left off here would survive a drop followed by createAllTables with its old rows
        // and columns, because IF NOT EXISTS would skip it. room_master_table is never listed, so
        // its identity row outlives the drop until createAllTables replaces it. Dropping a table
        // also removes its indexes in SQLite, so no DROP INDEX is needed.
        final String[] tables;
        switch (version) {
            case 0:
                tables = new String[]{"Dependency", "WorkSpec", "WorkTag", "SystemIdInfo", "WorkName", "WorkProgress", "Preference"};
                break;
            case 1:
                tables = new String[]{"Upload", "Media", "Applicant", "member_id_mapping", "booking_id_mapping", "message_id_mapping"};
                break;
            default:
                tables = new String[]{"LogEvent"};
                break;
        }
        // IF EXISTS lets the loop pass over a table that was never created, so dropping a
        // half-built database does not fail on a missing name. Each name is wrapped in backticks,
        // as in the CREATE statements.
        for (String table : tables) {
            _db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
    }

    /**
     * Empty: first creation needs nothing beyond what createAllTables already ran.
     */
    @Override
    public void onCreate(final SupportSQLiteDatabase _db) {
    }

    // The database's invalidation tracker starts on the opened connection (Room's own init step,
    // the one RoomDatabase.internalInitInvalidationTracker runs); schema 0 also turns on its foreign
    // keys.
    @Override
    public void onOpen(final SupportSQLiteDatabase _db) {
        if (version == 0) {
            _db.execSQL("PRAGMA foreign_keys = ON");
        }
        configuration.getInvalidationTracker().internalInit$room_runtime_release(_db);
    }

    /**
     * Returns a result whose flag is true only when every table of the selected schema matches.
     * Checking stops at the first table that differs, so the message names one table even when
     * several are off. Tables outside the schema are never read, so extra tables in the file do
     * not fail the check.
     */
    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
        // Same three-way choice as createAllTables, and each case must check exactly the tables
        // that case creates.
        switch (version) {
            case 0:
                // Schema 0 is checked in its own method, and its result is returned unchanged.
                return validateWorkSchema(_db);
            case 1: {
                // Each Column takes the name, declared type, a not-null flag, the primary-key
                // position (0 for columns outside the key) and a default value. The null default
                // matches the CREATE statements, none of which has a DEFAULT clause. The map's
                // initial size is just the column count, here 6.
                final HashMap<String, TableInfo.Column> _columnsUpload = new HashMap<String, TableInfo.Column>(6);
                // id gets notNull true and position 1 to match its INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL declaration. Changing either side alone makes Upload fail
                // validation.
                _columnsUpload.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUpload.put("localDataFile", new TableInfo.Column("localDataFile", "TEXT", false, 0, null, 1));
                _columnsUpload.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, 1));
                _columnsUpload.put("mediaUrl", new TableInfo.Column("mediaUrl", "TEXT", false, 0, null, 1));
                _columnsUpload.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, 1));
                _columnsUpload.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                // Upload has no foreign keys and no indices, so both sets are empty.
                // TableInfo.equals compares these sets as well as the columns.
                final HashSet<TableInfo.ForeignKey> _foreignKeysUpload = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUpload = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUpload = new TableInfo("Upload", _columnsUpload, _foreignKeysUpload, _indicesUpload);
                // TableInfo.read builds the same kind of description from the live database. A
                // table that does not exist reads back with no columns and so fails the equals
                // check below.
                final TableInfo _existingUpload = TableInfo.read(_db, "Upload");
                // On a mismatch, the message gives the table name and its entity class, then the
                // expected and found descriptions on separate lines. The method returns at once,
                // skipping the remaining tables.
                if (!_infoUpload.equals(_existingUpload)) {
                    return new RoomOpenHelper.ValidationResult(false, "Upload(com.drarivia.sdk.database.Upload).\n"
                            + " Expected:\n" + _infoUpload + "\n"
                            + " Found:\n" + _existingUpload);
                }
                // Media follows the same pattern as Upload: an autoincrement id at position 1 and
                // three nullable TEXT columns, with no keys or indices.
                final HashMap<String, TableInfo.Column> _columnsMedia = new HashMap<String, TableInfo.Column>(4);
                _columnsMedia.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMedia.put("messageId", new TableInfo.Column("messageId", "TEXT", false, 0, null, 1));
                _columnsMedia.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMedia.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMedia = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMedia = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMedia = new TableInfo("Media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final TableInfo _existingMedia = TableInfo.read(_db, "Media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new RoomOpenHelper.ValidationResult(false, "Media(com.drarivia.sdk.database.Media).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                // 49 entries, one per column of the Applicant CREATE statement. A column added to
                // one side and not the other makes the column sets differ, and the check fails.
                final HashMap<String, TableInfo.Column> _columnsApplicant = new HashMap<String, TableInfo.Column>(49);
                _columnsApplicant.put("mId", new TableInfo.Column("mId", "INTEGER", true, 1, null, 1));
                _columnsApplicant.put("msMessageThreadId", new TableInfo.Column("msMessageThreadId", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mLastMessageStatus", new TableInfo.Column("mLastMessageStatus", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msLastInteraction", new TableInfo.Column("msLastInteraction", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msProfileURL", new TableInfo.Column("msProfileURL", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFeaturedTag", new TableInfo.Column("mbFeaturedTag", "INTEGER", true, 0, null, 1));
                // mMatchScore and mAverageReviewRating are the two REAL columns. Declaring either
                // as INTEGER on only one side fails the check.
                _columnsApplicant.put("mMatchScore", new TableInfo.Column("mMatchScore", "REAL", true, 0, null, 1));
                _columnsApplicant.put("mDistance", new TableInfo.Column("mDistance", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msCity", new TableInfo.Column("msCity", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msState", new TableInfo.Column("msState", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFeatured", new TableInfo.Column("mbFeatured", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mHasCriminalBgCheck", new TableInfo.Column("mHasCriminalBgCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mHasMVRBgCheck", new TableInfo.Column("mHasMVRBgCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbCarePro", new TableInfo.Column("mbCarePro", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msDisplayName", new TableInfo.Column("msDisplayName", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mCountReviews", new TableInfo.Column("mCountReviews", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbOnline", new TableInfo.Column("mbOnline", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbActiveBackgroundCheck", new TableInfo.Column("mbActiveBackgroundCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mCountExperience", new TableInfo.Column("mCountExperience", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbUnderAge", new TableInfo.Column("mbUnderAge", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("masCareMatchAttributeNames", new TableInfo.Column("masCareMatchAttributeNames", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbCareMatch", new TableInfo.Column("mbCareMatch", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbNew", new TableInfo.Column("mbNew", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msFirstName", new TableInfo.Column("msFirstName", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mJobApplicationId", new TableInfo.Column("mJobApplicationId", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbApplicationSeen", new TableInfo.Column("mbApplicationSeen", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mAge", new TableInfo.Column("mAge", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msHourlyRate", new TableInfo.Column("msHourlyRate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mPopular", new TableInfo.Column("mPopular", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mLastLogin", new TableInfo.Column("mLastLogin", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mWhenApplied", new TableInfo.Column("mWhenApplied", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msSubscriptionType", new TableInfo.Column("msSubscriptionType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mProviderId", new TableInfo.Column("mProviderId", "INTEGER", true, 0, null, 1));
                // mCountHire is TEXT and nullable, while mHireCount below is INTEGER NOT NULL.
                // They are separate columns, and each must match its own declaration.
                _columnsApplicant.put("mCountHire", new TableInfo.Column("mCountHire", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mHireCount", new TableInfo.Column("mHireCount", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msImageURL", new TableInfo.Column("msImageURL", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msDistanceText", new TableInfo.Column("msDistanceText", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msServiceId", new TableInfo.Column("msServiceId", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msMemberSubType", new TableInfo.Column("msMemberSubType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbVideo", new TableInfo.Column("mbVideo", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mFullTime", new TableInfo.Column("mFullTime", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mServiceProfileId", new TableInfo.Column("mServiceProfileId", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msBioSummary", new TableInfo.Column("msBioSummary", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msExperienceSummary", new TableInfo.Column("msExperienceSummary", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msSeekerActionTakenDate", new TableInfo.Column("msSeekerActionTakenDate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msFirstHireDate", new TableInfo.Column("msFirstHireDate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msMemberType", new TableInfo.Column("msMemberType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFavorite", new TableInfo.Column("mbFavorite", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mAverageReviewRating", new TableInfo.Column("mAverageReviewRating", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicant = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicant = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoApplicant = new TableInfo("Applicant", _columnsApplicant, _foreignKeysApplicant, _indicesApplicant);
                final TableInfo _existingApplicant = TableInfo.read(_db, "Applicant");
                if (!_infoApplicant.equals(_existingApplicant)) {
                    return new RoomOpenHelper.ValidationResult(false, "Applicant(com.drarivia.sdk.caremodules.Applicant).\n"
                            + " Expected:\n" + _infoApplicant + "\n"
                            + " Found:\n" + _existingApplicant);
                }
                // Each mapping table's key column has position 1 and notNull true, matching TEXT
                // NOT NULL and its single-column PRIMARY KEY in createAllTables.
                final HashMap<String, TableInfo.Column> _columnsMemberIdMapping = new HashMap<String, TableInfo.Column>(2);
                _columnsMemberIdMapping.put("czen_id", new TableInfo.Column("czen_id", "TEXT", true, 1, null, 1));
                _columnsMemberIdMapping.put("uuid", new TableInfo.Column("uuid", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMemberIdMapping = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMemberIdMapping = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMemberIdMapping = new TableInfo("member_id_mapping", _columnsMemberIdMapping, _foreignKeysMemberIdMapping, _indicesMemberIdMapping);
                final TableInfo _existingMemberIdMapping = TableInfo.read(_db, "member_id_mapping");
                if (!_infoMemberIdMapping.equals(_existingMemberIdMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "member_id_mapping(com.drarivia.sdk.database.MemberIdEntity).\n"
                            + " Expected:\n" + _infoMemberIdMapping + "\n"
                            + " Found:\n" + _existingMemberIdMapping);
                }
                // booking_id is the key, and member_uuid is a plain NOT NULL value at position 0.
                final HashMap<String, TableInfo.Column> _columnsBookingIdMapping = new HashMap<String, TableInfo.Column>(2);
                _columnsBookingIdMapping.put("booking_id", new TableInfo.Column("booking_id", "TEXT", true, 1, null, 1));
                _columnsBookingIdMapping.put("member_uuid", new TableInfo.Column("member_uuid", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookingIdMapping = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookingIdMapping = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookingIdMapping = new TableInfo("booking_id_mapping", _columnsBookingIdMapping, _foreignKeysBookingIdMapping, _indicesBookingIdMapping);
                final TableInfo _existingBookingIdMapping = TableInfo.read(_db, "booking_id_mapping");
                if (!_infoBookingIdMapping.equals(_existingBookingIdMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "booking_id_mapping(com.drarivia.sdk.database.BookingIdEntity).\n"
                            + " Expected:\n" + _infoBookingIdMapping + "\n"
                            + " Found:\n" + _existingBookingIdMapping);
                }
                // message_id_mapping has three columns, all TEXT NOT NULL, with conversation_id as
                // the only key column.
                final HashMap<String, TableInfo.Column> _columnsMessageIdMapping = new HashMap<String, TableInfo.Column>(3);
                _columnsMessageIdMapping.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 1, null, 1));
                _columnsMessageIdMapping.put("other_user_uuid", new TableInfo.Column("other_user_uuid", "TEXT", true, 0, null, 1));
                _columnsMessageIdMapping.put("user_uuid", new TableInfo.Column("user_uuid", "TEXT", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMessageIdMapping = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMessageIdMapping = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMessageIdMapping = new TableInfo("message_id_mapping", _columnsMessageIdMapping, _foreignKeysMessageIdMapping, _indicesMessageIdMapping);
                final TableInfo _existingMessageIdMapping = TableInfo.read(_db, "message_id_mapping");
                if (!_infoMessageIdMapping.equals(_existingMessageIdMapping)) {
                    return new RoomOpenHelper.ValidationResult(false, "message_id_mapping(com.drarivia.sdk.database.MessageIdEntity).\n"
                            + " Expected:\n" + _infoMessageIdMapping + "\n"
                            + " Found:\n" + _existingMessageIdMapping);
                }
                // Reached only when all six tables matched. The null message goes with the true
                // flag.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
            default: {
                // Eight LogEvent columns, with id as primary key position 1. Seven are notNull
                // true, and only error_code is false.
                final HashMap<String, TableInfo.Column> _columnsLogEvent = new HashMap<String, TableInfo.Column>(8);
                _columnsLogEvent.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsLogEvent.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("level", new TableInfo.Column("level", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("fields", new TableInfo.Column("fields", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("retrieved", new TableInfo.Column("retrieved", "INTEGER", true, 0, null, 1));
                _columnsLogEvent.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsLogEvent.put("error_code", new TableInfo.Column("error_code", "INTEGER", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLogEvent = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLogEvent = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLogEvent = new TableInfo("LogEvent", _columnsLogEvent, _foreignKeysLogEvent, _indicesLogEvent);
                // Same read-and-compare step as the other schemas. A LogEvent table missing from
                // the file fails here.
                final TableInfo _existingLogEvent = TableInfo.read(_db, "LogEvent");
                if (!_infoLogEvent.equals(_existingLogEvent)) {
                    return new RoomOpenHelper.ValidationResult(false, "LogEvent(com.drarivia.sdk.general.logger.db.LogEventEntity).\n"
                            + " Expected:\n" + _infoLogEvent + "\n"
                            + " Found:\n" + _existingLogEvent);
                }
                // Reached only when LogEvent matched, the single table of this schema.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }
    }

    // Validates the tables of schema 0.
    private static RoomOpenHelper.ValidationResult validateWorkSchema(final SupportSQLiteDatabase _db) {
        // Checks tables in the order createAllTables creates them and returns at the first
        // mismatch. Being static, it reads nothing but the connection passed in.
        final HashMap<String, TableInfo.Column> _columnsDependency = new HashMap<String, TableInfo.Column>(2);
        _columnsDependency.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        // Positions 1 and 2 record the column order inside PRIMARY KEY(work_spec_id,
        // prerequisite_id). Swapping them on one side fails the check even though the same two
        // columns are keyed.
        _columnsDependency.put("prerequisite_id", new TableInfo.Column("prerequisite_id", "TEXT", true, 2, null, 1));
        // Each ForeignKey gives the referenced table, the ON DELETE and ON UPDATE actions, the
        // local columns and the referenced columns. The two entries differ only in the local
        // column. Both actions must read CASCADE to match the CREATE statement, and the set
        // ignores entry order.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDependency = new HashSet<TableInfo.ForeignKey>(2);
        _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        _foreignKeysDependency.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesDependency = new HashSet<TableInfo.Index>(2);
        // false marks a non-unique index, matching CREATE INDEX without UNIQUE. The name and
        // column list must match the CREATE INDEX statement.
        _indicesDependency.add(new TableInfo.Index("index_Dependency_work_spec_id", false, Arrays.asList("work_spec_id")));
        _indicesDependency.add(new TableInfo.Index("index_Dependency_prerequisite_id", false, Arrays.asList("prerequisite_id")));
        final TableInfo _infoDependency = new TableInfo("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
        final TableInfo _existingDependency = TableInfo.read(_db, "Dependency");
        if (!_infoDependency.equals(_existingDependency)) {
            return new RoomOpenHelper.ValidationResult(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency);
        }
        // 25 columns, the same count as the WorkSpec CREATE statement. WorkSpec references no
        // other table, so its foreign-key set is empty, while its index set holds the two indexes
        // createAllTables builds.
        final HashMap<String, TableInfo.Column> _columnsWorkSpec = new HashMap<String, TableInfo.Column>(25);
        _columnsWorkSpec.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsWorkSpec.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("worker_class_name", new TableInfo.Column("worker_class_name", "TEXT", true, 0, null, 1));
        // One of the three nullable WorkSpec columns, hence notNull false. required_network_type
        // and content_uri_triggers are the other two.
        _columnsWorkSpec.put("input_merger_class_name", new TableInfo.Column("input_merger_class_name", "TEXT", false, 0, null, 1));
        _columnsWorkSpec.put("input", new TableInfo.Column("input", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("output", new TableInfo.Column("output", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("initial_delay", new TableInfo.Column("initial_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("interval_duration", new TableInfo.Column("interval_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("flex_duration", new TableInfo.Column("flex_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_attempt_count", new TableInfo.Column("run_attempt_count", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_policy", new TableInfo.Column("backoff_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_delay_duration", new TableInfo.Column("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("period_start_time", new TableInfo.Column("period_start_time", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("minimum_retention_duration", new TableInfo.Column("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("schedule_requested_at", new TableInfo.Column("schedule_requested_at", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_in_foreground", new TableInfo.Column("run_in_foreground", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("out_of_quota_policy", new TableInfo.Column("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("required_network_type", new TableInfo.Column("required_network_type", "INTEGER", false, 0, null, 1));
        _columnsWorkSpec.put("requires_charging", new TableInfo.Column("requires_charging", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_device_idle", new TableInfo.Column("requires_device_idle", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_battery_not_low", new TableInfo.Column("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_storage_not_low", new TableInfo.Column("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_content_update_delay", new TableInfo.Column("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_max_content_delay", new TableInfo.Column("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("content_uri_triggers", new TableInfo.Column("content_uri_triggers", "BLOB", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkSpec = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWorkSpec = new HashSet<TableInfo.Index>(2);
        _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_schedule_requested_at", false, Arrays.asList("schedule_requested_at")));
        _indicesWorkSpec.add(new TableInfo.Index("index_WorkSpec_period_start_time", false, Arrays.asList("period_start_time")));
        final TableInfo _infoWorkSpec = new TableInfo("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
        final TableInfo _existingWorkSpec = TableInfo.read(_db, "WorkSpec");
        if (!_infoWorkSpec.equals(_existingWorkSpec)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkTag = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkTag.put("tag", new TableInfo.Column("tag", "TEXT", true, 1, null, 1));
        // Here tag is position 1 and work_spec_id position 2, following PRIMARY KEY(tag,
        // work_spec_id). That is the reverse of Dependency, where work_spec_id comes first.
        _columnsWorkTag.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkTag = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkTag.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkTag = new HashSet<TableInfo.Index>(1);
        _indicesWorkTag.add(new TableInfo.Index("index_WorkTag_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableInfo _infoWorkTag = new TableInfo("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
        final TableInfo _existingWorkTag = TableInfo.read(_db, "WorkTag");
        if (!_infoWorkTag.equals(_existingWorkTag)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag);
        }
        final HashMap<String, TableInfo.Column> _columnsSystemIdInfo = new HashMap<String, TableInfo.Column>(2);
        // Single-column key, so work_spec_id is position 1 and system_id is 0. The table has one
        // cascading foreign key and, as the empty set below shows, no index.
        _columnsSystemIdInfo.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsSystemIdInfo.put("system_id", new TableInfo.Column("system_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSystemIdInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysSystemIdInfo.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesSystemIdInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSystemIdInfo = new TableInfo("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
        final TableInfo _existingSystemIdInfo = TableInfo.read(_db, "SystemIdInfo");
        if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new RoomOpenHelper.ValidationResult(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkName = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkName.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, 1));
        // Same shape as WorkTag, with name in the first key position and work_spec_id second, plus
        // one cascading foreign key and one index on work_spec_id.
        _columnsWorkName.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkName = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkName.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkName = new HashSet<TableInfo.Index>(1);
        _indicesWorkName.add(new TableInfo.Index("index_WorkName_work_spec_id", false, Arrays.asList("work_spec_id")));
        final TableInfo _infoWorkName = new TableInfo("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
        final TableInfo _existingWorkName = TableInfo.read(_db, "WorkName");
        if (!_infoWorkName.equals(_existingWorkName)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName);
        }
        final HashMap<String, TableInfo.Column> _columnsWorkProgress = new HashMap<String, TableInfo.Column>(2);
        _columnsWorkProgress.put("work_spec_id", new TableInfo.Column("work_spec_id", "TEXT", true, 1, null, 1));
        // progress is a BLOB with notNull true, matching BLOB NOT NULL. Like SystemIdInfo,
        // WorkProgress has one foreign key and no index.
        _columnsWorkProgress.put("progress", new TableInfo.Column("progress", "BLOB", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWorkProgress = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysWorkProgress.add(new TableInfo.ForeignKey("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<TableInfo.Index> _indicesWorkProgress = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWorkProgress = new TableInfo("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
        final TableInfo _existingWorkProgress = TableInfo.read(_db, "WorkProgress");
        if (!_infoWorkProgress.equals(_existingWorkProgress)) {
            return new RoomOpenHelper.ValidationResult(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsPreference = new HashMap<String, TableInfo.Column>(2);
        _columnsPreference.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, 1));
        // long_value is the only nullable column here, and Preference has neither foreign keys nor
        // indices.
        _columnsPreference.put("long_value", new TableInfo.Column("long_value", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreference = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreference = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreference = new TableInfo("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final TableInfo _existingPreference = TableInfo.read(_db, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
            return new RoomOpenHelper.ValidationResult(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference);
        }
        // Reached only after all seven schema-0 tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
