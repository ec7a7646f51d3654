/*
 * Gives the payments screens their view ids under short names, one constant per id, each copied
 * from the app's R.id at class load.
 */
package careapp.shared.payments;

import com.drarivia.android.careview.R;

/** The payments screens' view ids, as the payments list names them. */
public final class Ids {
    public static final int toolbar = R.id.toolbar;
    public static final int recycler_view = R.id.recycler_view;
    public static final int profile_image_portrait = R.id.profile_image_portrait;
    public static final int name = R.id.name;
    public static final int next_date = R.id.next_date;
    public static final int amount = R.id.amount;
    public static final int edit_button = R.id.edit_button;
    public static final int error_message = R.id.error_message;
    public static final int text_description = R.id.text_description;
    public static final int text_description_2 = R.id.text_description_2;
    public static final int not_empty_view = R.id.not_empty_view;
    public static final int empty_view = R.id.empty_view;

    /**
     * The private constructor keeps the class a pure holder of constants, with no instances made
     * outside it.
     */
    private Ids() {
    }
}
