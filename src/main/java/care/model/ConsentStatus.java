package care.model;

/**
 * A consent status.
 */
public enum ConsentStatus {
   NOT_SET("NOT_SET"),
   OPTED_IN("OPTED_IN"),
   OPTED_OUT("OPTED_OUT");

   ConsentStatus(String strValue) {
      mValue = strValue;
   }

   /**
    * Gets a consent status from a string value.
    *
    * @param status Value of the consent status.
    *
    * @return The consent status.
    * */
   public static ConsentStatus fromValue(String status) {
      // Null, unknown or differently cased input all fall back to NOT_SET.
      if (status != null) {
         if (status.equals("NOT_SET")) {
            return NOT_SET;
         }
         else if (status.equals("OPTED_IN")) {
            return OPTED_IN;
         }
         else if (status.equals("OPTED_OUT")) {
            return OPTED_OUT;
         }
      }

      return NOT_SET;
   }

   /**
    * Returns the exact wire string, which fromValue maps back to the same constant.
    */
   public final String getValue() {
      return mValue;
   }

   /**
    * The consent status string value.
    */
   private String mValue;
}
