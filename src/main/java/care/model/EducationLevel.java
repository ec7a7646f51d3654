/*
 * Lists education levels, each with a display label, and resolves a level either from an
 * enum-style name or from that label. fromName compares against names and fromLabel against
 * labels, and both fall back to UNKNOWN.
 */
package care.model;

public enum EducationLevel {

   UNKNOWN("unknown"),
   SOME_HIGH_SCHOOL("Some high school"),
   HIGH_SCHOOL("High School"),
   HIGH_SCHOOL_DEGREE("High school or GED"),
   SOME_COLLEGE("Some college"),
   COLLEGE_DEGREE("College degree"),
   SOME_GRADUATE_SCHOOL("Some grad school"),
   GRADUATE_DEGREE("Graduate degree"),
   HIGH_SCHOOL_DIPLOMA("High school diploma"),
   GED("GED"),
   COLLEGE("College"),
   GRADUATE("Graduate");

   private String label;

   EducationLevel(final String label) {
      this.label = label;
   }

   /**
    * A null input throws NullPointerException at the first comparison. The first eight names match
    * ignoring case, but HIGH_SCHOOL, COLLEGE and GRADUATE must match exactly, so "ged" gives GED
    * while "college" gives UNKNOWN.
    */
   public static EducationLevel fromName(final String s) {
      EducationLevel educationLevel = UNKNOWN;

      if (s.equalsIgnoreCase("SOME_HIGH_SCHOOL")) {
         educationLevel = SOME_HIGH_SCHOOL;
      }
      else if (s.equalsIgnoreCase("HIGH_SCHOOL_DEGREE")) {
         educationLevel = HIGH_SCHOOL_DEGREE;
      }
      else if (s.equalsIgnoreCase("SOME_COLLEGE")) {
         educationLevel = SOME_COLLEGE;
      }
      else if (s.equalsIgnoreCase("COLLEGE_DEGREE")) {
         educationLevel = COLLEGE_DEGREE;
      }
      else if (s.equalsIgnoreCase("SOME_GRADUATE_SCHOOL")) {
         educationLevel = SOME_GRADUATE_SCHOOL;
      }
      else if (s.equalsIgnoreCase("GRADUATE_DEGREE")) {
         educationLevel = GRADUATE_DEGREE;
      }
      else if (s.equalsIgnoreCase("HIGH_SCHOOL_DIPLOMA")) {
         educationLevel = HIGH_SCHOOL_DIPLOMA;
      }
      else if (s.equalsIgnoreCase("GED")) {
         educationLevel = GED;
      }
      else if (s.equals("HIGH_SCHOOL")) {
         educationLevel = HIGH_SCHOOL;
      }
      else if (s.equals("COLLEGE")) {
         educationLevel = COLLEGE;
      }
      else if (s.equals("GRADUATE")) {
         educationLevel = GRADUATE;
      }

      return educationLevel;
   }

   public String getLabel() {
      return label;
   }

   /** The level whose label is s, or UNKNOWN. */
   public static EducationLevel fromLabel(final String s) {
      // Compares labels exactly and in declaration order, so "High School" gives HIGH_SCHOOL but
      // "high school" and null give UNKNOWN; the label "unknown" also returns UNKNOWN.
      for (EducationLevel level : values()) {
         if (level.label.equals(s)) {
            return level;
         }
      }
      return UNKNOWN;
   }
}
