package care.model;

/**
 * NONE has an empty code; the others carry fixed codes.
 */
public enum PetType {
   NONE(""),
   NO("PCAAADPET001"),
   DOGS("PCAAADPET002"),
   CATS("PCAAADPET003"),
   CAGED("PCAAADPET004");

   PetType(String value) {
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
