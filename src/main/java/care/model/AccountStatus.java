package care.model;

/**
 * The account status.
 */
public enum AccountStatus {
   NOT_SET("NOT_SET"),
   ACTIVE("ACTIVE"),
   INACTIVE("INACTIVE"),
   PENDING("PENDING");

   AccountStatus(String strValue) {
      mValue = strValue;
   }

   /**
    * Gets an account status from a string value.
    *
    * @param status Value of the account status.
    *
    * @return The account status.
    * */
   public static AccountStatus fromValue(String status) {
      // The string "NOT_SET" is not matched explicitly and still gives NOT_SET through the
      // fallback below.
      if (status != null) {
         if (status.equals("ACTIVE")) {
            return ACTIVE;
         }
         else if (status.equals("INACTIVE")) {
            return INACTIVE;
         }
         else if (status.equals("PENDING")) {
            return PENDING;
         }
      }

      return NOT_SET;
   }

   /**
    * Gets the string value for an enum.
    *
    * @param status The enum.
    *
    * @return The string value.
    * */
   public static String getValue(AccountStatus status) {
      // A null status throws NullPointerException.
      return status.mValue;
   }

   /**
    * The account status string value.
    */
   private String mValue;
}
