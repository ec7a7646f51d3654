/*
 * Names provider actions, each holding a string spelled like its constant, while NONE holds an
 * empty one.
 */
package care.model;

public enum ProviderAction {
   NONE(""),
   GET_REVIEWS("GET_REVIEWS"),
   IMPROVE_RESPONSE_RATE("IMPROVE_RESPONSE_RATE"),
   GET_BGC("GET_BGC"),
   GET_CARECHECK("GET_CARECHECK"),
   ACCEPT_PAYMENTS("ACCEPT_PAYMENTS"),
   UPLOAD_PROFILE_PHOTO("UPLOAD_PROFILE_PHOTO"),
   APPLY_TO_JOB("APPLY_TO_JOB"),
   VERIFY_PHONE_NUMBER("VERIFY_PHONE_NUMBER");

   ProviderAction(String value) {
      mValue = value;
   }

   /**
    * A null value throws NullPointerException on the first comparison; any other string returns
    * normally, whether it matches or not.
    */
   public static void checkValue(String value) {
      for (ProviderAction current : values()) {
         if (value.equals(current.mValue)) {
            break;
         }
      }
   }

   private String mValue;
}
