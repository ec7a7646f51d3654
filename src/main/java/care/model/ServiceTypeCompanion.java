/*
 * Converts a key string into a ServiceType by an exact, case-sensitive match on the constant's
 * name.
 */
package care.model;

public final class ServiceTypeCompanion {
   public static ServiceType fromKey(String string) {
      // A null key throws NullPointerException from the switch; "UNKNOWN", "pet_help" and any
      // other unlisted key fall through to UNKNOWN.
      switch (string) {
         case "DATE_NIGHT":
            return ServiceType.DATE_NIGHT;
         case "LIGHT_CLEANING":
            return ServiceType.LIGHT_CLEANING;
         case "PERSONAL_ASSISTANT":
            return ServiceType.PERSONAL_ASSISTANT;
         case "TRANSPORTATION":
            return ServiceType.TRANSPORTATION;
         case "MOVER":
            return ServiceType.MOVER;
         case "SHOPPING":
            return ServiceType.SHOPPING;
         case "COMPANION_CARE":
            return ServiceType.COMPANION_CARE;
         case "PET_HELP":
            return ServiceType.PET_HELP;
         case "MEAL_PREP_LAUNDRY":
            return ServiceType.MEAL_PREP_LAUNDRY;
         default:
            return ServiceType.UNKNOWN;
      }
   }
}
