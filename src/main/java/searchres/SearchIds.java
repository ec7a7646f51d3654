/*
 * Copies resource ids from the app's R into static fields, which are set when the class is first
 * used. It also lists, in bound, the views the filter screen binds by index. The fields are not
 * final, so javac does not inline them: each use reads the field, and Java cannot use them as
 * switch case labels. The class is abstract with only static members, so it cannot be instantiated
 * directly.
 */
package searchres;

/**
 * The search filter screen's view ids, one static field per name; each reads the app's R.
 */
public abstract class SearchIds {
    /**
     * Keyword sits at index 15 of bound. Adding an id before it there shifts it to 16, so any code
     * that reads bound by index must move with it.
     */
    public static int searchRefineKeyword = com.drarivia.android.careview.R.id.searchRefineKeyword;
    /**
     * The first entry of bound, searchRefineProviderHelp, has no field here, so index 0 of bound
     * is its only reference in this class.
     */
    public static int searchRefineDistance = com.drarivia.android.careview.R.id.searchRefineDistance;
    public static int searchRefineZip = com.drarivia.android.careview.R.id.searchRefineZip;
    /**
     * The hourly rate id is not in bound, unlike keyword, distance and zip, so it is not among the
     * views bound by index.
     */
    public static int searchRefineHourlyRate = com.drarivia.android.careview.R.id.searchRefineHourlyRate;
    /**
     * A different id from searchRefineNumberOfChildren below. Both are in bound, at indices 1 and
     * 18.
     */
    public static int searchProviderRefineNumberOfChildren = com.drarivia.android.careview.R.id.searchProviderRefineNumberOfChildren;
    public static int searchRefineExperienceWithAge = com.drarivia.android.careview.R.id.searchRefineExperienceWithAge;
    public static int searchRefineExperience = com.drarivia.android.careview.R.id.searchRefineExperience;
    public static int searchRefineGender = com.drarivia.android.careview.R.id.searchRefineGender;
    public static int searchRefineLanguages = com.drarivia.android.careview.R.id.searchRefineLanguages;
    /**
     * Each of these eight ids is also in bound, at indices from 3 to 19.
     */
    public static int searchRefineRecentlyActive = com.drarivia.android.careview.R.id.searchRefineRecentlyActive;
    public static int searchRefineHasOwnTransportation = com.drarivia.android.careview.R.id.searchRefineHasOwnTransportation;
    public static int searchRefineCarePro = com.drarivia.android.careview.R.id.searchRefineCarePro;
    public static int searchRefineBGCOnFile = com.drarivia.android.careview.R.id.searchRefineBGCOnFile;
    public static int searchRefineHasPhoto = com.drarivia.android.careview.R.id.searchRefineHasPhoto;
    public static int searchRefineComfortableWithPets = com.drarivia.android.careview.R.id.searchRefineComfortableWithPets;
    public static int searchRefineNonSmoker = com.drarivia.android.careview.R.id.searchRefineNonSmoker;
    public static int searchRefineCompletedCollege = com.drarivia.android.careview.R.id.searchRefineCompletedCollege;
    /**
     * Vertical is not in bound. The job type and category ids are, at indices 14 and 13.
     */
    public static int searchRefineVertical = com.drarivia.android.careview.R.id.searchRefineVertical;
    public static int searchRefineJobType = com.drarivia.android.careview.R.id.searchRefineJobType;
    public static int searchRefineNumberOfChildren = com.drarivia.android.careview.R.id.searchRefineNumberOfChildren;
    public static int searchRefineAgeOfChildren = com.drarivia.android.careview.R.id.searchRefineAgeOfChildren;
    public static int searchRefineJobCatergory = com.drarivia.android.careview.R.id.searchRefineJobCatergory;
    /**
     * hidePassedJobs, action_done and action_reset are R.id values too, but none of them is in
     * bound.
     */
    public static int hidePassedJobs = com.drarivia.android.careview.R.id.hidePassedJobs;
    public static int action_done = com.drarivia.android.careview.R.id.action_done;
    public static int action_reset = com.drarivia.android.careview.R.id.action_reset;

    /** The views the screen binds by index (ViewInflater.bindView), in the order of its indices. */
    public static final int[] bound = {
            com.drarivia.android.careview.R.id.searchRefineProviderHelp,
            com.drarivia.android.careview.R.id.searchProviderRefineNumberOfChildren,
            com.drarivia.android.careview.R.id.searchRefineAgeOfChildren,
            com.drarivia.android.careview.R.id.searchRefineBGCOnFile,
            com.drarivia.android.careview.R.id.searchRefineCarePro,
            com.drarivia.android.careview.R.id.searchRefineComfortableWithPets,
            com.drarivia.android.careview.R.id.searchRefineCompletedCollege,
            com.drarivia.android.careview.R.id.searchRefineDistance,
            com.drarivia.android.careview.R.id.searchRefineExperience,
            com.drarivia.android.careview.R.id.searchRefineExperienceWithAge,
            com.drarivia.android.careview.R.id.searchRefineGender,
            com.drarivia.android.careview.R.id.searchRefineHasOwnTransportation,
            com.drarivia.android.careview.R.id.searchRefineHasPhoto,
            com.drarivia.android.careview.R.id.searchRefineJobCatergory,
            com.drarivia.android.careview.R.id.searchRefineJobType,
            com.drarivia.android.careview.R.id.searchRefineKeyword,
            com.drarivia.android.careview.R.id.searchRefineLanguages,
            com.drarivia.android.careview.R.id.searchRefineNonSmoker,
            com.drarivia.android.careview.R.id.searchRefineNumberOfChildren,
            com.drarivia.android.careview.R.id.searchRefineRecentlyActive,
            com.drarivia.android.careview.R.id.searchRefineZip
    };
    /**
     * Unlike the fields above, this reads R.string, so it is a string resource id, not a view id.
     */
    public static int search_book_now = com.drarivia.android.careview.R.string.search_book_now;
}
