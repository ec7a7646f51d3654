/*
 * Holds int values under spacing and size names, such as margins, paddings, heights and avatar
 * sizes, as public static fields of an abstract class. Each value is a plain assignment, so the
 * order of declaration has no effect on it and no field is derived from another.
 */
package app.ui.ids;

public abstract class DimenRes {
    /**
     * Non-final fields are not compile-time constants, so Java does not inline them into callers
     * and they cannot serve as switch case labels; readers see whatever value is stored when they
     * read.
     */
    public static int fab_margin = 2131165558;
    public static int margin_two_hundred_ten = 2131165790;
    public static int eighty_two = 2131165555;
    public static int margin_three = 2131165782;
    public static int margin_ten = 2131165776;
    public static int typo_selector_ni_text_size = 2131166333;
    /**
     * The avatar_empty_dp large, medium and small sizes are separate values with no numeric link
     * between them in this class.
     */
    public static int avatar_empty_dp_large_size = 2131165330;
    public static int avatar_empty_dp_medium_size = 2131165332;
    public static int avatar_empty_dp_small_size = 2131165333;
    public static int avatar_empty_individual_label_text_size = 2131165334;
    public static int avatar_empty_dp_large_margin_top = 2131165329;
    public static int margin_thirteen = 2131165777;
    public static int default_fragment_height = 2131165468;
    public static int margin_forty = 2131165759;
    public static int margin_fifty_one = 2131165758;
    public static int avatar_empty_dp_margin_left = 2131165331;
    public static int body_margin_top = 2131165347;
    public static int review_details_th_max_width = 2131166211;
    public static int padding_eighty_six = 2131166076;
    public static int padding_fifteen = 2131166077;
    public static int height_hundred_ten = 2131165591;
    public static int margin_twenty = 2131165784;
    /**
     * The sb padding entries come in left/right pairs with a plain and a _small form; each of the
     * four holds its own value, so changing one leaves the others as they are.
     */
    public static int sb_padding_left_w_th = 2131166231;
    public static int sb_padding_right_w_th = 2131166235;
    public static int sb_padding_left_w_th_small = 2131166232;
    public static int sb_padding_right_w_th_small = 2131166236;
    public static int margin_twelve = 2131165783;
    public static int margin_seventeen = 2131165768;
    public static int margin_sixty = 2131165772;
    public static int margin_hundred = 2131165762;
    public static int margin_seventy_five = 2131165769;
    public static int margin_eleven = 2131165757;
    public static int margin_six = 2131165770;
    public static int typo_android_margin_left = 2131166332;
    public static int margin_forty_six = 2131165760;
    public static int margin_seven = 2131165767;
    public static int margin_thirty_three = 2131165781;
    public static int margin_twenty_eight = 2131165785;
    public static int margin_sixteen = 2131165771;
    public static int margin_eight = 2131165756;
    public static int margin_sixty_eight = 2131165773;
    public static int margin_thirty_five = 2131165778;
    public static int margin_twenty_five = 2131165786;
    public static int margin_thirty_six = 2131165780;
    public static int margin_twenty_four = 2131165787;
    public static int margin_sixty_five = 2131165774;
    public static int margin_twenty_three = 2131165788;
    public static int margin_twenty_two = 2131165789;
}
