/*
 * Maps each age range of children to its server code, read back through value(); NONE holds an
 * empty code and NO a code of its own.
 */
package care.model;

public enum ChildAgeRange {
   NONE(""),
   NO("PCSADBOHC001"),
   UNDER_6_MONTHS("PCSADBOHC002"),
   MONTHS_7_TO_3_YEARS("PCSADBOHC003"),
   YEARS_4_TO_6_YEARS("PCSADBOHC004"),
   YEARS_7_TO_11_YEARS("PCSADBOHC005"),
   OVER_12_YEARS("PCSADBOHC006");

   ChildAgeRange(String value) {
      mValue = value;
   }

   private String mValue;

   /** The code the server takes for it. */
   public String value() {
      return mValue;
   }
}
