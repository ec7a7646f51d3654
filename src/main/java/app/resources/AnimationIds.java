/*
 * Holds integer resource ids of the app's animations, one static field per animation name.
 */
package app.resources;

public abstract class AnimationIds {
    /**
     * The fields are not final, so code can reassign them at run time.
     */
    public static int activity_slide_in_bottom = 2130771980;
    public static int activity_slide_in_left = 2130771983;
    public static int activity_slide_in_right = 2130771984;
    public static int activity_slide_out_bottom = 2130771985;
    public static int activity_slide_out_left = 2130771986;
    public static int activity_slide_out_right = 2130771987;
    public static int fade_in_micro_attribute = 2130772028;
    public static int fade_out_micro_attribute = 2130772031;
    public static int progress_bar_rotation = 2130772055;
    public static int rotate_right = 2130772060;
    public static int slide_up = 2130772074;
}
