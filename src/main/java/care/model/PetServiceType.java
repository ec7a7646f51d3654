package care.model;

/**
 * Each entry holds a wire value and a display label. PLAY_AND_EXERCISE has an empty label, and
 * later entries use the same text for both, with different casing from the earlier ones.
 */
public enum PetServiceType {
   NONE("", ""),
   BOARDING("boarding", "Boarding"),
   SITTING("sitting", "Pet sitting"),
   WALKING("walking", "Pet walking"),
   GROOMING("grooming", "Grooming"),
   TRAINING("training", "Pet training"),
   TRANSPORTATION("transportation", "Pet transportation"),
   PLAY_AND_EXERCISE("play & exercise", ""),
   WASTE_CLEANUP("waste cleanup", "Waste cleanup"),
   FEEDING("feeding", "Feeding"),
   OVERNIGHT_CARE("overnight care", "Overnight care"),
   PET_DAY_CARE("Pet Day Care", "Pet Day Care"),
   ADMINISTERS_MEDICINE("Administration of Medicine", "Administration of Medicine"),
   DAILY_FEEDING("Daily Feeding", "Daily Feeding"),
   HOUSE_SITTING("House Sitting", "House Sitting"),
   RETRIEVES_MAIL("Mail/Newspaper Retrieval", "Mail/Newspaper Retrieval"),
   DOG_TRAINING("Dog Training", "Dog Training"),
   WATER_PLANTS("Watering Plants", "Watering Plants");

   PetServiceType(String value, String display) {
      mValue = value;
      mDisplay = display;
   }

   private String mValue;
   private String mDisplay;

   /** The service's key, as the pet-care profile and its edits name it. */
   public String value() {
      return mValue;
   }

   /** The service's name as the app shows it; empty for one that is not shown. */
   public String displayName() {
      return mDisplay;
   }

   /** The service with this key; NONE for a key no service has. */
   public static PetServiceType fromValue(String value) {
      for (PetServiceType type : values()) {
         if (type.mValue.equals(value)) {
            return type;
         }
      }
      return NONE;
   }

   /** The service's name as the pet-care experience shows it, the same as displayName. */
   public String label() {
      return mDisplay;
   }

   /** The service's name as the services rows show it. */
   public String getDisplay() {
      return mDisplay;
   }

   /** The service shown under this name; NONE for a name no service has. */
   public static PetServiceType fromLabel(String label) {
      for (PetServiceType type : values()) {
         if (type.mDisplay.equals(label)) {
            return type;
         }
      }
      return NONE;
   }
}
