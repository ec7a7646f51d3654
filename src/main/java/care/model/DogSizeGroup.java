package care.model;

/**
 * NONE holds an empty code; the rest carry fixed size group codes.
 */
public enum DogSizeGroup {
   NONE(""),
   SMALL("PCPDOGSGP001"),
   MEDIUM("PCPDOGSGP002"),
   LARGE("PCPDOGSGP003"),
   GIANT("PCPDOGSGP004"),
   ALL("PCPDOGSGP005");

   DogSizeGroup(String value) {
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
