package app.db.schema;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

import n3.e0_2;
import n3.f0_2;
import n3.g0_2;
import p3.d_2;
import p3.e_2;
import p3.g_2;
import p3.h_2;
import t3.b_2;

/**
 * Creates and validates the tables of three database schemas; {@code version} picks the schema.
 */
public final class SchemaDelegate extends f0_2 {
    public final int version;
    public final e0_2 configuration;

    public SchemaDelegate(final e0_2 databaseConfiguration,
                          final int identityHashVersion, final int schemaVersionToUse) {
        super(identityHashVersion);
        this.version = schemaVersionToUse;
        this.configuration = databaseConfiguration;
    }

    @Override
    public void a(final b_2 _db) {
        // Any value other than 0 or 1 falls through to the default branch, so an unexpected
        // version gets the log-event schema instead of an error.
        switch (version) {
            case 0: {
                // Dependency declares foreign keys to WorkSpec before WorkSpec exists. SQLite
                // accepts this because the reference is only resolved when rows are written, so
                // the creation order here is not significant.
                _db.B("CREATE TABLE IF NOT EXISTS `Dependency` (`work_spec_id` TEXT NOT NULL, `prerequisite_id` TEXT NOT NULL, PRIMARY KEY(`work_spec_id`, `prerequisite_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`prerequisite_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.B("CREATE INDEX IF NOT EXISTS `index_Dependency_work_spec_id` ON `Dependency` (`work_spec_id`)");
                _db.B("CREATE INDEX IF NOT EXISTS `index_Dependency_prerequisite_id` ON `Dependency` (`prerequisite_id`)");
                // The column list and its nullability must match the WorkSpec column map in
                // validateWorkSchema field by field, or that check fails on a freshly created
                // database.
                _db.B("CREATE TABLE IF NOT EXISTS `WorkSpec` (`id` TEXT NOT NULL, `state` INTEGER NOT NULL, `worker_class_name` TEXT NOT NULL, `input_merger_class_name` TEXT, `input` BLOB NOT NULL, `output` BLOB NOT NULL, `initial_delay` INTEGER NOT NULL, `interval_duration` INTEGER NOT NULL, `flex_duration` INTEGER NOT NULL, `run_attempt_count` INTEGER NOT NULL, `backoff_policy` INTEGER NOT NULL, `backoff_delay_duration` INTEGER NOT NULL, `period_start_time` INTEGER NOT NULL, `minimum_retention_duration` INTEGER NOT NULL, `schedule_requested_at` INTEGER NOT NULL, `run_in_foreground` INTEGER NOT NULL, `out_of_quota_policy` INTEGER NOT NULL, `required_network_type` INTEGER, `requires_charging` INTEGER NOT NULL, `requires_device_idle` INTEGER NOT NULL, `requires_battery_not_low` INTEGER NOT NULL, `requires_storage_not_low` INTEGER NOT NULL, `trigger_content_update_delay` INTEGER NOT NULL, `trigger_max_content_delay` INTEGER NOT NULL, `content_uri_triggers` BLOB, PRIMARY KEY(`id`))");
                _db.B("CREATE INDEX IF NOT EXISTS `index_WorkSpec_schedule_requested_at` ON `WorkSpec` (`schedule_requested_at`)");
                _db.B("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `WorkSpec` (`period_start_time`)");
                // The work_spec_id column in each child table cascades both updates and deletes
                // from WorkSpec. Removing a WorkSpec row therefore also removes its tags, names,
                // progress, system ids and dependency rows.
                _db.B("CREATE TABLE IF NOT EXISTS `WorkTag` (`tag` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`tag`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.B("CREATE INDEX IF NOT EXISTS `index_WorkTag_work_spec_id` ON `WorkTag` (`work_spec_id`)");
                _db.B("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.B("CREATE TABLE IF NOT EXISTS `WorkName` (`name` TEXT NOT NULL, `work_spec_id` TEXT NOT NULL, PRIMARY KEY(`name`, `work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.B("CREATE INDEX IF NOT EXISTS `index_WorkName_work_spec_id` ON `WorkName` (`work_spec_id`)");
                _db.B("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )");
                _db.B("CREATE TABLE IF NOT EXISTS `Preference` (`key` TEXT NOT NULL, `long_value` INTEGER, PRIMARY KEY(`key`))");
                // Every branch creates the bookkeeping table with the same shape and always writes
                // row id 42. INSERT OR REPLACE means a second run overwrites that row rather than
                // adding a duplicate.
                _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The hash written here has to be the same one this branch's validation side
                // expects. If a table definition in this branch changes and the hash does not, the
                // stored schema and the declared one drift apart without notice.
                _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c103703e120ae8cc73c9248622f3cd1e')");
                break;
            }
            case 1: {
                // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows. The matching
                // validation entry marks id as primary key position 1 and not null.
                _db.B("CREATE TABLE IF NOT EXISTS `Upload` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `localDataFile` TEXT, `mimeType` TEXT, `mediaUrl` TEXT, `uploadStatus` INTEGER NOT NULL, `title` TEXT)");
                _db.B("CREATE TABLE IF NOT EXISTS `Media` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `messageId` TEXT, `title` TEXT, `filePath` TEXT)");
                // All 49 columns here must also appear in the Applicant column map, with the same
                // type and NOT NULL flag, or validation reports a mismatch.
                _db.B("CREATE TABLE IF NOT EXISTS `Applicant` (`mId` INTEGER NOT NULL, `msMessageThreadId` TEXT, `mLastMessageStatus` INTEGER NOT NULL, `msLastInteraction` TEXT, `msProfileURL` TEXT, `mbFeaturedTag` INTEGER NOT NULL, `mMatchScore` REAL NOT NULL, `mDistance` INTEGER NOT NULL, `msCity` TEXT, `msState` TEXT, `mbFeatured` INTEGER NOT NULL, `mHasCriminalBgCheck` INTEGER NOT NULL, `mHasMVRBgCheck` INTEGER NOT NULL, `mbCarePro` INTEGER NOT NULL, `msDisplayName` TEXT, `mCountReviews` INTEGER NOT NULL, `mbOnline` INTEGER NOT NULL, `mbActiveBackgroundCheck` INTEGER NOT NULL, `mCountExperience` INTEGER NOT NULL, `mbUnderAge` INTEGER NOT NULL, `masCareMatchAttributeNames` TEXT, `mbCareMatch` INTEGER NOT NULL, `mbNew` INTEGER NOT NULL, `msFirstName` TEXT, `mJobApplicationId` INTEGER NOT NULL, `mbApplicationSeen` INTEGER NOT NULL, `mAge` INTEGER NOT NULL, `msHourlyRate` TEXT, `mPopular` INTEGER NOT NULL, `mLastLogin` TEXT, `mWhenApplied` TEXT, `msSubscriptionType` TEXT, `mProviderId` INTEGER NOT NULL, `mCountHire` TEXT, `mHireCount` INTEGER NOT NULL, `msImageURL` TEXT, `msDistanceText` TEXT, `msServiceId` TEXT, `msMemberSubType` TEXT, `mbVideo` INTEGER NOT NULL, `mFullTime` INTEGER NOT NULL, `mServiceProfileId` INTEGER NOT NULL, `msBioSummary` TEXT, `msExperienceSummary` TEXT, `msSeekerActionTakenDate` TEXT, `msFirstHireDate` TEXT, `msMemberType` TEXT, `mbFavorite` INTEGER NOT NULL, `mAverageReviewRating` REAL NOT NULL, PRIMARY KEY(`mId`))");
                _db.B("CREATE TABLE IF NOT EXISTS `member_id_mapping` (`czen_id` TEXT NOT NULL, `uuid` TEXT NOT NULL, PRIMARY KEY(`czen_id`))");
                _db.B("CREATE TABLE IF NOT EXISTS `booking_id_mapping` (`booking_id` TEXT NOT NULL, `member_uuid` TEXT NOT NULL, PRIMARY KEY(`booking_id`))");
                _db.B("CREATE TABLE IF NOT EXISTS `message_id_mapping` (`conversation_id` TEXT NOT NULL, `other_user_uuid` TEXT NOT NULL, `user_uuid` TEXT NOT NULL, PRIMARY KEY(`conversation_id`))");
                _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash belongs to schema 1 only. Each branch stores its own value in the same
                // row 42.
                _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '39458c87b045278113995d414fad3cca')");
                break;
            }
            default: {
                // error_code is the only nullable column in this table, and the validation entry
                // for it is the only one marked false.
                _db.B("CREATE TABLE IF NOT EXISTS `LogEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `message` TEXT NOT NULL, `level` TEXT NOT NULL, `fields` TEXT NOT NULL, `retrieved` INTEGER NOT NULL, `type` TEXT NOT NULL, `created_at` INTEGER NOT NULL, `error_code` INTEGER)");
                _db.B("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.B("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ebb197e510338d23f9b0ec299b6d1704')");
                break;
            }
        }
    }

    @Override
    public g0_2 b(final b_2 _db) {
        switch (version) {
            case 0:
                return validateWorkSchema(_db);
            case 1: {
                // The map's initial capacity equals the column count, 6 here, so it only sizes the
                // map; the map's contents are what get compared, not this number.
                final HashMap<String, d_2> _columnsUpload = new HashMap<String, d_2>(6);
                // The fourth argument is the column's position within the primary key, where 0
                // means the column is not part of it. The third argument is the NOT NULL flag.
                _columnsUpload.put("id", new d_2("id", "INTEGER", true, 1, null, 1));
                _columnsUpload.put("localDataFile", new d_2("localDataFile", "TEXT", false, 0, null, 1));
                _columnsUpload.put("mimeType", new d_2("mimeType", "TEXT", false, 0, null, 1));
                _columnsUpload.put("mediaUrl", new d_2("mediaUrl", "TEXT", false, 0, null, 1));
                _columnsUpload.put("uploadStatus", new d_2("uploadStatus", "INTEGER", true, 0, null, 1));
                _columnsUpload.put("title", new d_2("title", "TEXT", false, 0, null, 1));
                final HashSet<e_2> _foreignKeysUpload = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesUpload = new HashSet<g_2>(0);
                final h_2 _infoUpload = new h_2("Upload", _columnsUpload, _foreignKeysUpload, _indicesUpload);
                // This reads the table's current shape from the database itself. A missing table
                // yields a description that is not equal to the expected one, so it is reported as
                // a mismatch.
                final h_2 _existingUpload = h_2.a(_db, "Upload");
                // Equality covers the table name, columns, foreign keys and indices together, so
                // any single difference fails the whole check.
                if (!_infoUpload.equals(_existingUpload)) {
                    // The message names both the table and the entity class it maps to, then
                    // prints the expected and found descriptions for comparison.
                    return new g0_2(false, "Upload(com.drarivia.sdk.database.Upload).\n"
                            + " Expected:\n" + _infoUpload + "\n"
                            + " Found:\n" + _existingUpload);
                }
                final HashMap<String, d_2> _columnsMedia = new HashMap<String, d_2>(4);
                _columnsMedia.put("id", new d_2("id", "INTEGER", true, 1, null, 1));
                _columnsMedia.put("messageId", new d_2("messageId", "TEXT", false, 0, null, 1));
                _columnsMedia.put("title", new d_2("title", "TEXT", false, 0, null, 1));
                _columnsMedia.put("filePath", new d_2("filePath", "TEXT", false, 0, null, 1));
                final HashSet<e_2> _foreignKeysMedia = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesMedia = new HashSet<g_2>(0);
                final h_2 _infoMedia = new h_2("Media", _columnsMedia, _foreignKeysMedia, _indicesMedia);
                final h_2 _existingMedia = h_2.a(_db, "Media");
                if (!_infoMedia.equals(_existingMedia)) {
                    return new g0_2(false, "Media(com.drarivia.sdk.database.Media).\n"
                            + " Expected:\n" + _infoMedia + "\n"
                            + " Found:\n" + _existingMedia);
                }
                // Capacity 49 matches the number of Applicant columns created in schema 1.
                final HashMap<String, d_2> _columnsApplicant = new HashMap<String, d_2>(49);
                _columnsApplicant.put("mId", new d_2("mId", "INTEGER", true, 1, null, 1));
                _columnsApplicant.put("msMessageThreadId", new d_2("msMessageThreadId", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mLastMessageStatus", new d_2("mLastMessageStatus", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msLastInteraction", new d_2("msLastInteraction", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msProfileURL", new d_2("msProfileURL", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFeaturedTag", new d_2("mbFeaturedTag", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mMatchScore", new d_2("mMatchScore", "REAL", true, 0, null, 1));
                _columnsApplicant.put("mDistance", new d_2("mDistance", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msCity", new d_2("msCity", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msState", new d_2("msState", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFeatured", new d_2("mbFeatured", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mHasCriminalBgCheck", new d_2("mHasCriminalBgCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mHasMVRBgCheck", new d_2("mHasMVRBgCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbCarePro", new d_2("mbCarePro", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msDisplayName", new d_2("msDisplayName", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mCountReviews", new d_2("mCountReviews", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbOnline", new d_2("mbOnline", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbActiveBackgroundCheck", new d_2("mbActiveBackgroundCheck", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mCountExperience", new d_2("mCountExperience", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbUnderAge", new d_2("mbUnderAge", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("masCareMatchAttributeNames", new d_2("masCareMatchAttributeNames", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbCareMatch", new d_2("mbCareMatch", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbNew", new d_2("mbNew", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msFirstName", new d_2("msFirstName", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mJobApplicationId", new d_2("mJobApplicationId", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mbApplicationSeen", new d_2("mbApplicationSeen", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mAge", new d_2("mAge", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msHourlyRate", new d_2("msHourlyRate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mPopular", new d_2("mPopular", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mLastLogin", new d_2("mLastLogin", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mWhenApplied", new d_2("mWhenApplied", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msSubscriptionType", new d_2("msSubscriptionType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mProviderId", new d_2("mProviderId", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mCountHire", new d_2("mCountHire", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mHireCount", new d_2("mHireCount", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msImageURL", new d_2("msImageURL", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msDistanceText", new d_2("msDistanceText", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msServiceId", new d_2("msServiceId", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msMemberSubType", new d_2("msMemberSubType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbVideo", new d_2("mbVideo", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mFullTime", new d_2("mFullTime", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mServiceProfileId", new d_2("mServiceProfileId", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("msBioSummary", new d_2("msBioSummary", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msExperienceSummary", new d_2("msExperienceSummary", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msSeekerActionTakenDate", new d_2("msSeekerActionTakenDate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msFirstHireDate", new d_2("msFirstHireDate", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("msMemberType", new d_2("msMemberType", "TEXT", false, 0, null, 1));
                _columnsApplicant.put("mbFavorite", new d_2("mbFavorite", "INTEGER", true, 0, null, 1));
                _columnsApplicant.put("mAverageReviewRating", new d_2("mAverageReviewRating", "REAL", true, 0, null, 1));
                // Empty foreign-key and index sets mean the live table must have none at all, and
                // any extra index counts as a mismatch.
                final HashSet<e_2> _foreignKeysApplicant = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesApplicant = new HashSet<g_2>(0);
                final h_2 _infoApplicant = new h_2("Applicant", _columnsApplicant, _foreignKeysApplicant, _indicesApplicant);
                final h_2 _existingApplicant = h_2.a(_db, "Applicant");
                if (!_infoApplicant.equals(_existingApplicant)) {
                    return new g0_2(false, "Applicant(com.drarivia.sdk.caremodules.Applicant).\n"
                            + " Expected:\n" + _infoApplicant + "\n"
                            + " Found:\n" + _existingApplicant);
                }
                final HashMap<String, d_2> _columnsMemberIdMapping = new HashMap<String, d_2>(2);
                // czen_id is the only primary-key column (position 1), and every column in this
                // table is NOT NULL, which matches its CREATE statement.
                _columnsMemberIdMapping.put("czen_id", new d_2("czen_id", "TEXT", true, 1, null, 1));
                _columnsMemberIdMapping.put("uuid", new d_2("uuid", "TEXT", true, 0, null, 1));
                final HashSet<e_2> _foreignKeysMemberIdMapping = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesMemberIdMapping = new HashSet<g_2>(0);
                final h_2 _infoMemberIdMapping = new h_2("member_id_mapping", _columnsMemberIdMapping, _foreignKeysMemberIdMapping, _indicesMemberIdMapping);
                final h_2 _existingMemberIdMapping = h_2.a(_db, "member_id_mapping");
                if (!_infoMemberIdMapping.equals(_existingMemberIdMapping)) {
                    return new g0_2(false, "member_id_mapping(com.drarivia.sdk.database.MemberIdEntity).\n"
                            + " Expected:\n" + _infoMemberIdMapping + "\n"
                            + " Found:\n" + _existingMemberIdMapping);
                }
                final HashMap<String, d_2> _columnsBookingIdMapping = new HashMap<String, d_2>(2);
                _columnsBookingIdMapping.put("booking_id", new d_2("booking_id", "TEXT", true, 1, null, 1));
                _columnsBookingIdMapping.put("member_uuid", new d_2("member_uuid", "TEXT", true, 0, null, 1));
                final HashSet<e_2> _foreignKeysBookingIdMapping = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesBookingIdMapping = new HashSet<g_2>(0);
                final h_2 _infoBookingIdMapping = new h_2("booking_id_mapping", _columnsBookingIdMapping, _foreignKeysBookingIdMapping, _indicesBookingIdMapping);
                final h_2 _existingBookingIdMapping = h_2.a(_db, "booking_id_mapping");
                if (!_infoBookingIdMapping.equals(_existingBookingIdMapping)) {
                    return new g0_2(false, "booking_id_mapping(com.drarivia.sdk.database.BookingIdEntity).\n"
                            + " Expected:\n" + _infoBookingIdMapping + "\n"
                            + " Found:\n" + _existingBookingIdMapping);
                }
                final HashMap<String, d_2> _columnsMessageIdMapping = new HashMap<String, d_2>(3);
                _columnsMessageIdMapping.put("conversation_id", new d_2("conversation_id", "TEXT", true, 1, null, 1));
                _columnsMessageIdMapping.put("other_user_uuid", new d_2("other_user_uuid", "TEXT", true, 0, null, 1));
                _columnsMessageIdMapping.put("user_uuid", new d_2("user_uuid", "TEXT", true, 0, null, 1));
                final HashSet<e_2> _foreignKeysMessageIdMapping = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesMessageIdMapping = new HashSet<g_2>(0);
                final h_2 _infoMessageIdMapping = new h_2("message_id_mapping", _columnsMessageIdMapping, _foreignKeysMessageIdMapping, _indicesMessageIdMapping);
                final h_2 _existingMessageIdMapping = h_2.a(_db, "message_id_mapping");
                if (!_infoMessageIdMapping.equals(_existingMessageIdMapping)) {
                    return new g0_2(false, "message_id_mapping(com.drarivia.sdk.database.MessageIdEntity).\n"
                            + " Expected:\n" + _infoMessageIdMapping + "\n"
                            + " Found:\n" + _existingMessageIdMapping);
                }
                // This is reached only when every schema-1 table has matched.
                return new g0_2(true, null);
            }
            default: {
                // The default branch validates the same schema that the default branch of {@code
                // a} creates. The two have to be kept in step.
                final HashMap<String, d_2> _columnsLogEvent = new HashMap<String, d_2>(8);
                _columnsLogEvent.put("id", new d_2("id", "INTEGER", true, 1, null, 1));
                _columnsLogEvent.put("message", new d_2("message", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("level", new d_2("level", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("fields", new d_2("fields", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("retrieved", new d_2("retrieved", "INTEGER", true, 0, null, 1));
                _columnsLogEvent.put("type", new d_2("type", "TEXT", true, 0, null, 1));
                _columnsLogEvent.put("created_at", new d_2("created_at", "INTEGER", true, 0, null, 1));
                _columnsLogEvent.put("error_code", new d_2("error_code", "INTEGER", false, 0, null, 1));
                final HashSet<e_2> _foreignKeysLogEvent = new HashSet<e_2>(0);
                final HashSet<g_2> _indicesLogEvent = new HashSet<g_2>(0);
                final h_2 _infoLogEvent = new h_2("LogEvent", _columnsLogEvent, _foreignKeysLogEvent, _indicesLogEvent);
                final h_2 _existingLogEvent = h_2.a(_db, "LogEvent");
                if (!_infoLogEvent.equals(_existingLogEvent)) {
                    return new g0_2(false, "LogEvent(com.drarivia.sdk.general.logger.db.LogEventEntity).\n"
                            + " Expected:\n" + _infoLogEvent + "\n"
                            + " Found:\n" + _existingLogEvent);
                }
                return new g0_2(true, null);
            }
        }
    }

    // Validates the tables of schema 0.
    private static g0_2 validateWorkSchema(final b_2 _db) {
        final HashMap<String, d_2> _columnsDependency = new HashMap<String, d_2>(2);
        _columnsDependency.put("work_spec_id", new d_2("work_spec_id", "TEXT", true, 1, null, 1));
        // A position of 2 makes prerequisite_id the second column of the composite key
        // (work_spec_id, prerequisite_id). Swapping the positions would no longer match the
        // PRIMARY KEY clause.
        _columnsDependency.put("prerequisite_id", new d_2("prerequisite_id", "TEXT", true, 2, null, 1));
        final HashSet<e_2> _foreignKeysDependency = new HashSet<e_2>(2);
        // Two separate foreign keys point to WorkSpec.id, one for each column. Both are stored in
        // a set, so they must differ by their column lists to count as two entries.
        _foreignKeysDependency.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        _foreignKeysDependency.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("prerequisite_id"), Arrays.asList("id")));
        final HashSet<g_2> _indicesDependency = new HashSet<g_2>(2);
        // Index names must match the names used in the CREATE INDEX statements exactly, because
        // the name is part of what gets compared.
        _indicesDependency.add(new g_2(Arrays.asList("work_spec_id"), "index_Dependency_work_spec_id"));
        _indicesDependency.add(new g_2(Arrays.asList("prerequisite_id"), "index_Dependency_prerequisite_id"));
        final h_2 _infoDependency = new h_2("Dependency", _columnsDependency, _foreignKeysDependency, _indicesDependency);
        final h_2 _existingDependency = h_2.a(_db, "Dependency");
        if (!_infoDependency.equals(_existingDependency)) {
            return new g0_2(false, "Dependency(androidx.work.impl.model.Dependency).\n"
                    + " Expected:\n" + _infoDependency + "\n"
                    + " Found:\n" + _existingDependency);
        }
        // WorkSpec has 25 columns. The nullable ones, input_merger_class_name,
        // required_network_type and content_uri_triggers, are the three marked false here.
        final HashMap<String, d_2> _columnsWorkSpec = new HashMap<String, d_2>(25);
        _columnsWorkSpec.put("id", new d_2("id", "TEXT", true, 1, null, 1));
        _columnsWorkSpec.put("state", new d_2("state", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("worker_class_name", new d_2("worker_class_name", "TEXT", true, 0, null, 1));
        _columnsWorkSpec.put("input_merger_class_name", new d_2("input_merger_class_name", "TEXT", false, 0, null, 1));
        _columnsWorkSpec.put("input", new d_2("input", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("output", new d_2("output", "BLOB", true, 0, null, 1));
        _columnsWorkSpec.put("initial_delay", new d_2("initial_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("interval_duration", new d_2("interval_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("flex_duration", new d_2("flex_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_attempt_count", new d_2("run_attempt_count", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_policy", new d_2("backoff_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("backoff_delay_duration", new d_2("backoff_delay_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("period_start_time", new d_2("period_start_time", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("minimum_retention_duration", new d_2("minimum_retention_duration", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("schedule_requested_at", new d_2("schedule_requested_at", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("run_in_foreground", new d_2("run_in_foreground", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("out_of_quota_policy", new d_2("out_of_quota_policy", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("required_network_type", new d_2("required_network_type", "INTEGER", false, 0, null, 1));
        _columnsWorkSpec.put("requires_charging", new d_2("requires_charging", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_device_idle", new d_2("requires_device_idle", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_battery_not_low", new d_2("requires_battery_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("requires_storage_not_low", new d_2("requires_storage_not_low", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_content_update_delay", new d_2("trigger_content_update_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("trigger_max_content_delay", new d_2("trigger_max_content_delay", "INTEGER", true, 0, null, 1));
        _columnsWorkSpec.put("content_uri_triggers", new d_2("content_uri_triggers", "BLOB", false, 0, null, 1));
        final HashSet<e_2> _foreignKeysWorkSpec = new HashSet<e_2>(0);
        // WorkSpec carries two single-column indices and references no other table.
        final HashSet<g_2> _indicesWorkSpec = new HashSet<g_2>(2);
        _indicesWorkSpec.add(new g_2(Arrays.asList("schedule_requested_at"), "index_WorkSpec_schedule_requested_at"));
        _indicesWorkSpec.add(new g_2(Arrays.asList("period_start_time"), "index_WorkSpec_period_start_time"));
        final h_2 _infoWorkSpec = new h_2("WorkSpec", _columnsWorkSpec, _foreignKeysWorkSpec, _indicesWorkSpec);
        final h_2 _existingWorkSpec = h_2.a(_db, "WorkSpec");
        if (!_infoWorkSpec.equals(_existingWorkSpec)) {
            return new g0_2(false, "WorkSpec(androidx.work.impl.model.WorkSpec).\n"
                    + " Expected:\n" + _infoWorkSpec + "\n"
                    + " Found:\n" + _existingWorkSpec);
        }
        final HashMap<String, d_2> _columnsWorkTag = new HashMap<String, d_2>(2);
        _columnsWorkTag.put("tag", new d_2("tag", "TEXT", true, 1, null, 1));
        // As with Dependency, the second key column has position 2, matching PRIMARY KEY(`tag`,
        // `work_spec_id`).
        _columnsWorkTag.put("work_spec_id", new d_2("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<e_2> _foreignKeysWorkTag = new HashSet<e_2>(1);
        _foreignKeysWorkTag.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<g_2> _indicesWorkTag = new HashSet<g_2>(1);
        _indicesWorkTag.add(new g_2(Arrays.asList("work_spec_id"), "index_WorkTag_work_spec_id"));
        final h_2 _infoWorkTag = new h_2("WorkTag", _columnsWorkTag, _foreignKeysWorkTag, _indicesWorkTag);
        final h_2 _existingWorkTag = h_2.a(_db, "WorkTag");
        if (!_infoWorkTag.equals(_existingWorkTag)) {
            return new g0_2(false, "WorkTag(androidx.work.impl.model.WorkTag).\n"
                    + " Expected:\n" + _infoWorkTag + "\n"
                    + " Found:\n" + _existingWorkTag);
        }
        final HashMap<String, d_2> _columnsSystemIdInfo = new HashMap<String, d_2>(2);
        _columnsSystemIdInfo.put("work_spec_id", new d_2("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsSystemIdInfo.put("system_id", new d_2("system_id", "INTEGER", true, 0, null, 1));
        final HashSet<e_2> _foreignKeysSystemIdInfo = new HashSet<e_2>(1);
        _foreignKeysSystemIdInfo.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        // SystemIdInfo has no separate index; work_spec_id is already its sole primary key.
        final HashSet<g_2> _indicesSystemIdInfo = new HashSet<g_2>(0);
        final h_2 _infoSystemIdInfo = new h_2("SystemIdInfo", _columnsSystemIdInfo, _foreignKeysSystemIdInfo, _indicesSystemIdInfo);
        final h_2 _existingSystemIdInfo = h_2.a(_db, "SystemIdInfo");
        if (!_infoSystemIdInfo.equals(_existingSystemIdInfo)) {
            return new g0_2(false, "SystemIdInfo(androidx.work.impl.model.SystemIdInfo).\n"
                    + " Expected:\n" + _infoSystemIdInfo + "\n"
                    + " Found:\n" + _existingSystemIdInfo);
        }
        final HashMap<String, d_2> _columnsWorkName = new HashMap<String, d_2>(2);
        _columnsWorkName.put("name", new d_2("name", "TEXT", true, 1, null, 1));
        _columnsWorkName.put("work_spec_id", new d_2("work_spec_id", "TEXT", true, 2, null, 1));
        final HashSet<e_2> _foreignKeysWorkName = new HashSet<e_2>(1);
        _foreignKeysWorkName.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<g_2> _indicesWorkName = new HashSet<g_2>(1);
        _indicesWorkName.add(new g_2(Arrays.asList("work_spec_id"), "index_WorkName_work_spec_id"));
        final h_2 _infoWorkName = new h_2("WorkName", _columnsWorkName, _foreignKeysWorkName, _indicesWorkName);
        final h_2 _existingWorkName = h_2.a(_db, "WorkName");
        if (!_infoWorkName.equals(_existingWorkName)) {
            return new g0_2(false, "WorkName(androidx.work.impl.model.WorkName).\n"
                    + " Expected:\n" + _infoWorkName + "\n"
                    + " Found:\n" + _existingWorkName);
        }
        final HashMap<String, d_2> _columnsWorkProgress = new HashMap<String, d_2>(2);
        _columnsWorkProgress.put("work_spec_id", new d_2("work_spec_id", "TEXT", true, 1, null, 1));
        _columnsWorkProgress.put("progress", new d_2("progress", "BLOB", true, 0, null, 1));
        final HashSet<e_2> _foreignKeysWorkProgress = new HashSet<e_2>(1);
        _foreignKeysWorkProgress.add(new e_2("WorkSpec", "CASCADE", "CASCADE", Arrays.asList("work_spec_id"), Arrays.asList("id")));
        final HashSet<g_2> _indicesWorkProgress = new HashSet<g_2>(0);
        final h_2 _infoWorkProgress = new h_2("WorkProgress", _columnsWorkProgress, _foreignKeysWorkProgress, _indicesWorkProgress);
        final h_2 _existingWorkProgress = h_2.a(_db, "WorkProgress");
        if (!_infoWorkProgress.equals(_existingWorkProgress)) {
            return new g0_2(false, "WorkProgress(androidx.work.impl.model.WorkProgress).\n"
                    + " Expected:\n" + _infoWorkProgress + "\n"
                    + " Found:\n" + _existingWorkProgress);
        }
        final HashMap<String, d_2> _columnsPreference = new HashMap<String, d_2>(2);
        _columnsPreference.put("key", new d_2("key", "TEXT", true, 1, null, 1));
        // long_value may be null, matching the CREATE statement, which leaves it without NOT NULL.
        _columnsPreference.put("long_value", new d_2("long_value", "INTEGER", false, 0, null, 1));
        final HashSet<e_2> _foreignKeysPreference = new HashSet<e_2>(0);
        final HashSet<g_2> _indicesPreference = new HashSet<g_2>(0);
        final h_2 _infoPreference = new h_2("Preference", _columnsPreference, _foreignKeysPreference, _indicesPreference);
        final h_2 _existingPreference = h_2.a(_db, "Preference");
        if (!_infoPreference.equals(_existingPreference)) {
            return new g0_2(false, "Preference(androidx.work.impl.model.Preference).\n"
                    + " Expected:\n" + _infoPreference + "\n"
                    + " Found:\n" + _existingPreference);
        }
        // This is reached only when all seven schema-0 tables have matched.
        return new g0_2(true, null);
    }
}
