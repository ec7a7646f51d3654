package types;

/**
 * The option lists of the search filter screen's rows, by the array name each row carries.
 */
public final class TypesUtil {
    private TypesUtil() {
    }

    /** The string array named name; 0 for a name that has none. */
    public static int getArrayResId(String name) {
        switch (name) {
            case "dist":
                return com.drarivia.android.careview.R.array.dist;
            case "hourly":
                return com.drarivia.android.careview.R.array.hourly;
            case "exp":
                return com.drarivia.android.careview.R.array.exp;
            case "gender":
                return com.drarivia.android.careview.R.array.gender;
            case "language":
                return com.drarivia.android.careview.R.array.language;
            case "num_of_children_provider_filter":
                return com.drarivia.android.careview.R.array.num_of_children_provider_filter;
            case "num_of_child":
                return com.drarivia.android.careview.R.array.num_of_child;
            case "ages_of_child":
                return com.drarivia.android.careview.R.array.ages_of_child;
            case "verticals":
                return com.drarivia.android.careview.R.array.verticals;
            case "job_types":
                return com.drarivia.android.careview.R.array.job_types;
            case "job_categories":
                return com.drarivia.android.careview.R.array.job_categories;
            default:
                return 0;
        }
    }
}
