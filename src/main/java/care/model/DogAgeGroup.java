package care.model;

/**
 * NONE holds an empty code; the rest map to fixed age group codes.
 */
public enum DogAgeGroup {
   NONE(""),
   PUPPIES("PCPDOGAGP001"),
   ADULT("PCPDOGAGP002"),
   SENIOR("PCPDOGAGP003"),
   ALL("PCPDOGAGP004");

   DogAgeGroup(String value) {
      mValue = value;
   }

   /**
    * Holds the value.
    */
   private String mValue;

   /** The code the server takes for it. */
   public String value() {
      return mValue;
   }
}
