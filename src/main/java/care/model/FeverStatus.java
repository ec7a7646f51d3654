package care.model;

/**
 * Represents a feverStatus.
 */
public enum FeverStatus {
   NOT_SET("NOT_SET"),
   HOUSEHOLD_FEVER("HOUSEHOLD_FEVER"),
   FEVER_FREE("FEVER_FREE"),
   HAVE_NOT_CHECKED("HAVE_NOT_CHECKED");

   FeverStatus(String strValue) {
      mValue = strValue;
   }

   /**
    * Matching is exact and case-sensitive; no match gives null, and a null value throws
    * NullPointerException.
    */
   public static FeverStatus checkValue(String value) {
      for (FeverStatus current : values()) {
         if (value.equals(current.mValue)) {
            return current;
         }
      }
      return null;
   }

   /**
    * The fever status string value.
    */
   private String mValue;
}
