/*
 * Lists service kinds, with UNKNOWN standing for any key that ServiceTypeCompanion.fromKey does
 * not recognise.
 */
package care.model;

public enum ServiceType {
   UNKNOWN,
   TRANSPORTATION,
   LIGHT_CLEANING,
   SHOPPING,
   MEAL_PREP_LAUNDRY,
   PET_HELP,
   PERSONAL_ASSISTANT,
   MOVER,
   DATE_NIGHT,
   COMPANION_CARE;

   public static final ServiceTypeCompanion Companion;

   static {
      Companion = new ServiceTypeCompanion();
   }
}
