/*
 * Immutable record of one stored log event: its key, text, level, serialized fields, retrieval
 * flag, type, creation time and optional error code. The constructor rejects a null message,
 * level, fields or type. copy builds a new instance from an existing one, field by field. equals,
 * hashCode and toString each cover the same eight fields in declaration order.
 */
package app.logging2;

import hashing.HashMixer;

import helpers.PreferencesHelper;

import kotlin.jvm.internal.Intrinsics;

public final class LogEventEntity {

   /**
    * Row key; an entity built with 0 is written with a NULL id, because the insert adapter binds
    * it through nullif(?, 0).
    */
   public final long id;
   public final String message;
   public final String level;
   /**
    * Field values as a JSON object string, as LogEventMapper writes it.
    */
   public final String fields;

   /**
    * Stored as 1 or 0 in the retrieved column.
    */
   public final boolean retrieved;
   public final String type;
   /**
    * Milliseconds since the Unix epoch when the entity comes from LogEventMapper.
    */
   public final long createdAt;

   /**
    * Nullable; bound as NULL when absent, and read back as null from a NULL column.
    */
   public final Integer errorCode;

   public LogEventEntity(long id, String message, String level, String fields, boolean retrieved, String type, long createdAt, Integer errorCode) {
       Intrinsics.checkNotNullParameter(message, "message");
       Intrinsics.checkNotNullParameter(level, "level");
       Intrinsics.checkNotNullParameter(fields, "fields");
       Intrinsics.checkNotNullParameter(type, "type");
       this.id = id;
       this.message = message;
       this.level = level;
       this.fields = fields;
       this.retrieved = retrieved;
       this.type = type;
       this.createdAt = createdAt;
       this.errorCode = errorCode;
   }

   // Each bit of mask takes the matching field from entity; cleared bits fall back to defaults.
   public static LogEventEntity copy(LogEventEntity entity, boolean retrieved, Integer errorCode, int mask) {
       // Example: mask 111 sets bits 1, 2, 4, 8, 32 and 64, so copy(e, true, 5, 111) keeps e's id,
       // message, level, fields, type and createdAt but takes retrieved = true and errorCode = 5
       // from the arguments; with mask 255 both arguments are ignored.
       long zero = 0;
       long newId = (mask & 1) != 0 ? entity.id : zero;
       String none = null;
       String newMessage = (mask & 2) != 0 ? entity.message : none;
       String newLevel = (mask & 4) != 0 ? entity.level : none;
       String newFields = (mask & 8) != 0 ? entity.fields : none;
       boolean newRetrieved = (mask & 16) != 0 ? entity.retrieved : retrieved;
       String newType = (mask & 32) != 0 ? entity.type : none;
       long newCreatedAt = (mask & 64) != 0 ? entity.createdAt : zero;
       Integer newErrorCode = (mask & 128) != 0 ? entity.errorCode : errorCode;
       entity.getClass();
       // When bit 2, 4, 8 or 32 is clear, the value checked here is null and the check throws
       // instead of returning an entity.
       Intrinsics.checkNotNullParameter(newMessage, "message");
       Intrinsics.checkNotNullParameter(newLevel, "level");
       Intrinsics.checkNotNullParameter(newFields, "fields");
       Intrinsics.checkNotNullParameter(newType, "type");
       return new LogEventEntity(newId, newMessage, newLevel, newFields, newRetrieved, newType, newCreatedAt, newErrorCode);
   }

   @Override 
   public final boolean equals(Object obj) {
       if (this == obj) {
           return true;
       }
       if (!(obj instanceof LogEventEntity)) {
           return false;
       }
       LogEventEntity logEventEntity = (LogEventEntity) obj;
       // Strings and errorCode go through Intrinsics.areEqual, which accepts null on either side;
       // id, retrieved and createdAt compare by value.
       return this.id == logEventEntity.id && Intrinsics.areEqual(this.message, logEventEntity.message) && Intrinsics.areEqual(this.level, logEventEntity.level) && Intrinsics.areEqual(this.fields, logEventEntity.fields) && this.retrieved == logEventEntity.retrieved && Intrinsics.areEqual(this.type, logEventEntity.type) && this.createdAt == logEventEntity.createdAt && Intrinsics.areEqual(this.errorCode, logEventEntity.errorCode);
   }

   @Override 
   public final int hashCode() {
       // The running hash passes through each field in the same order that equals compares them;
       // retrieved adds 1 or 0 before the multiply by 31, and a null errorCode adds 0 at the end.
       int idHash = Long.hashCode(this.id) * 31;
       int messageHash = PreferencesHelper.mixHash(this.message, idHash, 31);
       int levelHash = PreferencesHelper.mixHash(this.level, messageHash, 31);
       int fieldsHash = PreferencesHelper.mixHash(this.fields, levelHash, 31);
       int retrievedHash = (fieldsHash + (this.retrieved ? 1 : 0)) * 31;
       int typeHash = PreferencesHelper.mixHash(this.type, retrievedHash, 31);
       int createdAtHash = HashMixer.mixHash(this.createdAt, typeHash, 31);
       Integer errorCode = this.errorCode;
       return createdAtHash + (errorCode == null ? 0 : errorCode.hashCode());
   }

   @Override 
   public final String toString() {
       return "LogEventEntity(id=" + this.id + ", message=" + this.message + ", level=" + this.level + ", fields=" + this.fields + ", retrieved=" + this.retrieved + ", type=" + this.type + ", createdAt=" + this.createdAt + ", errorCode=" + this.errorCode + ")";
   }
}
