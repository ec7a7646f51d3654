/*
 * Integer identifiers for the enter, exit, slide-in and slide-out animations, held in public
 * static fields that are not final.
 */
package app.ui.resources;

public abstract class AnimResources {
    public static int nudge_enter = 2130772046;
    public static int nudge_exit = 2130772047;
    public static int popover_slide_in_from_bottom = 2130772051;
    public static int popover_slide_out_bottom = 2130772052;
}
