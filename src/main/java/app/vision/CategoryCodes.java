/*
 * Holds lookup tables that map display labels to category codes for languages, services, gender,
 * frequency, child age group, child count and household size. The tables are static and shared by
 * every instance. They start empty, and constructing the class fills them.
 */
package app.vision;

import java.util.HashMap;

public final class CategoryCodes {
    /**
     * The constructor does not set this field.
     */
    public static CategoryCodes instance;
    public static final HashMap languageCodes = new HashMap();
    public static final HashMap serviceCodes = new HashMap();
    public static final HashMap genderCodes = new HashMap();
    public static final HashMap frequencyCodes = new HashMap();
    public static final HashMap ageGroupCodes = new HashMap();
    public static final HashMap childCountCodes = new HashMap();
    public static final HashMap householdSizeCodes = new HashMap();

    /**
     * Each call puts the same pairs again, so building a second instance leaves the tables
     * unchanged.
     */
    public CategoryCodes() {
        languageCodes.put("English", "LANGUAGES017");
        languageCodes.put("Arabic", "LANGUAGES003");
        languageCodes.put("Armenian", "LANGUAGES004");
        languageCodes.put("Chinese", "LANGUAGES012");
        languageCodes.put("Dutch", "LANGUAGES016");
        languageCodes.put("Finnish", "LANGUAGES020");
        languageCodes.put("French", "LANGUAGES021");
        languageCodes.put("German", "LANGUAGES023");
        languageCodes.put("Greek", "LANGUAGES024");
        languageCodes.put("Hebrew", "LANGUAGES025");
        languageCodes.put("Hindi", "LANGUAGES026");
        languageCodes.put("Italian", "LANGUAGES030");
        languageCodes.put("Japanese", "LANGUAGES031");
        languageCodes.put("Korean", "LANGUAGES033");
        languageCodes.put("Persian", "LANGUAGES043");
        languageCodes.put("Polish", "LANGUAGES044");
        languageCodes.put("Portuguese", "LANGUAGES046");
        languageCodes.put("Russian", "LANGUAGES049");
        languageCodes.put("Spanish", "LANGUAGES057");
        languageCodes.put("Tagalog", "LANGUAGES019");
        languageCodes.put("Vietnamese", "LANGUAGES070");
        // An empty label maps to an empty code, so a blank selection looks up to "" rather than
        // null.
        languageCodes.put("", "");

        serviceCodes.put("Child Care", "CHILDCARE");
        serviceCodes.put("Special Needs", "SPCLNEEDS");
        // Both labels map to one code, and so do the two errands labels, so either spelling gives
        // the same result.
        serviceCodes.put("Special Needs Care", "SPCLNEEDS");
        serviceCodes.put("Tutoring", "TUTORINGX");
        serviceCodes.put("Pet Care", "PETCAREXX");
        serviceCodes.put("Housekeeping", "HOUSEKEEP");
        serviceCodes.put("Errands", "CAREGIGSX");
        serviceCodes.put("Errands & Odd Jobs", "CAREGIGSX");
        serviceCodes.put("Senior Care", "SENIRCARE");
        // The nanny and babysitter entries carry their own codes, built as the child care code
        // with a suffix.
        serviceCodes.put("Nannies", "CHILDCARE_NANNIES");
        serviceCodes.put("Babysitters (one-time)", "CHILDCARE_ONETIME");
        serviceCodes.put("Babysitters (recurring)", "CHILDCARE_RECURRING");
        serviceCodes.put("", "");

        genderCodes.put("Male", "M");
        genderCodes.put("Female", "F");
        genderCodes.put("", "");

        frequencyCodes.put("One Time", "O");
        frequencyCodes.put("Occasional", "OC");
        frequencyCodes.put("Regularly Scheduled", "R");
        frequencyCodes.put("", "");

        ageGroupCodes.put("Newborns", "CHLDAGEGP001");
        ageGroupCodes.put("Toddlers", "CHLDAGEGP002");
        ageGroupCodes.put("Early School Age", "CHLDAGEGP003");
        ageGroupCodes.put("Elementary School Age", "CHLDAGEGP004");
        ageGroupCodes.put("Pre-Teens/Teenagers", "CHLDAGEGP005");
        // For the age group, child count and household size tables, "Any" maps to an empty code,
        // standing for no restriction.
        ageGroupCodes.put("Any", "");

        childCountCodes.put("Any", "");
        childCountCodes.put("1", "1");
        // The value is the upper count as a string, so "3 or less" gives "3".
        childCountCodes.put("2 or less", "2");
        childCountCodes.put("3 or less", "3");

        householdSizeCodes.put("Any", "");
        householdSizeCodes.put("1", "1");
        householdSizeCodes.put("2", "2");
        householdSizeCodes.put("3", "3");
        // "4+" maps to "4".
        householdSizeCodes.put("4+", "4");

    }
}
