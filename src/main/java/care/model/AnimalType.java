/*
 * Maps each animal kind to the code the server takes for it; NONE carries an empty code, and
 * value() returns the code as stored.
 */
package care.model;

public enum AnimalType {
   NONE(""),
   DOGS("PCANIMALS001"),
   CATS("PCANIMALS002"),
   BIRDS("PCANIMALS003"),
   FISH("PCANIMALS004"),
   AMPHIBIANS("PCANIMALS005"),
   MAMMALS("PCANIMALS006"),
   HORSES("PCANIMALS007"),
   FARM_ANIMALS("PCANIMALS008"),
   EXOTIC_PETS("PCANIMALS009"),
   OTHER_PETS("PCANIMALS010");

   AnimalType(String value) {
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
