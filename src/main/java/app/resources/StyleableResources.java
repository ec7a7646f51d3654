/*
 * Pairs each int array of attribute identifiers with index fields giving positions in that array,
 * one group per view name. In each group the array values ascend and each index field names one
 * slot, so a value read for index i belongs to the entry at position i. Adding or removing an
 * entry shifts every later index, so an array and its index fields must change together; an index
 * at or past the array's length throws ArrayIndexOutOfBoundsException when applied to the array
 * itself. Neither the fields nor the array contents are final, so any code can replace or
 * overwrite them.
 */
package app.resources;

public abstract class StyleableResources {
    /**
     * Four entries: the android_ index fields take slots 0 to 2 and dividerWidth slot 3. Slots
     * follow ascending value, not name, which is why android_fadingEdgeLength is 0 and
     * android_divider is 1, selecting 16843049.
     */
    public static int[] HorizontalListView = {16842976, 16843049, 16843685, 2130968978};
    public static int HorizontalListView_android_divider = 1;
    public static int HorizontalListView_android_fadingEdgeLength = 0;
    public static int HorizontalListView_android_requiresFadingEdge = 2;
    public static int HorizontalListView_dividerWidth = 3;
    /**
     * Three entries indexed 0 to 2 in the name order showActionBarDivider, showPill,
     * showPillUnfilled; MenuTextButton_showPill = 1 selects 2130969814.
     */
    public static int[] MenuTextButton = {2130969807, 2130969814, 2130969815};
    public static int MenuTextButton_showActionBarDivider = 0;
    public static int MenuTextButton_showPill = 1;
    public static int MenuTextButton_showPillUnfilled = 2;
    /**
     * 44 ascending values, each one above the last, from 2130970122 to 2130970165, and the 44
     * Views_ index fields below cover 0 to 43 exactly once each.
     */
    public static int[] Views = {2130970122, 2130970123, 2130970124, 2130970125, 2130970126, 2130970127, 2130970128,
            2130970129, 2130970130, 2130970131, 2130970132, 2130970133, 2130970134, 2130970135, 2130970136, 2130970137,
            2130970138, 2130970139, 2130970140, 2130970141, 2130970142, 2130970143, 2130970144, 2130970145, 2130970146,
            2130970147, 2130970148, 2130970149, 2130970150, 2130970151, 2130970152, 2130970153, 2130970154, 2130970155,
            2130970156, 2130970157, 2130970158, 2130970159, 2130970160, 2130970161, 2130970162, 2130970163, 2130970164,
            2130970165};
    /**
     * Indices follow the ASCII order of the name after views_, where an uppercase letter sorts
     * before an underscore, so views_label at 17 is followed by labelTextSize at 18 and then
     * label_color at 19.
     */
    public static int Views_views_isEditing = 16;
    public static int Views_views_label = 17;
    public static int Views_views_labelTextSize = 18;
    public static int Views_views_value = 35;
    public static int Views_views_valueTextSize = 36;
    public static int Views_views_valueType = 37;
    public static int Views_views_showInUpperCase = 30;
    public static int Views_views_showInBold = 29;
    public static int Views_views_presentationEditLayer = 24;
    public static int Views_views_presentationEditWithPicker = 25;
    public static int Views_views_showDollar = 28;
    public static int Views_views_hint = 15;
    public static int Views_views_attributeInputType = 1;
    public static int Views_views_attributeViewBottomBorderColor = 6;
    public static int Views_views_attributeLeftDrawableId = 3;
    public static int Views_views_attributeLeftDrawableWidth = 4;
    public static int Views_views_attributeLeftDrawableHeight = 2;
    public static int Views_views_attributeRightDrawableId = 5;
    public static int Views_views_attributeBoolean_toogleStyle = 0;
    public static int Views_views_contraintStringMultiselect = 8;
    public static int Views_views_contraintStringValues = 9;
    public static int Views_views_contraintStringValuesId = 10;
    public static int Views_views_singleLine = 34;
    public static int Views_views_showRightDrawable = 31;
    public static int Views_views_bookingMiniCardMode = 7;
    /**
     * Each margin set takes four slots in Bottom, Left, Right, Top order, e.g.
     * edit_layout_marginBottom 11 through edit_layout_marginTop 14, so a loop over sides by index
     * visits them in that order.
     */
    public static int Views_views_edit_layout_marginTop = 14;
    public static int Views_views_edit_layout_marginBottom = 11;
    public static int Views_views_edit_layout_marginLeft = 12;
    public static int Views_views_edit_layout_marginRight = 13;
    public static int Views_views_label_layout_marginTop = 23;
    public static int Views_views_label_layout_marginBottom = 20;
    public static int Views_views_label_layout_marginLeft = 21;
    public static int Views_views_label_layout_marginRight = 22;
    public static int Views_views_value_layout_marginTop = 42;
    public static int Views_views_value_layout_marginBottom = 39;
    public static int Views_views_value_layout_marginLeft = 40;
    public static int Views_views_value_layout_marginRight = 41;
    /**
     * views_value_text_style takes 43, the last slot of the 44, selecting 2130970165; value_color
     * at 38 comes just before the four value_layout margins at 39 to 42.
     */
    public static int Views_views_value_text_style = 43;
    public static int Views_views_value_color = 38;
    public static int Views_views_label_color = 19;
    public static int Views_views_pressedBackgroundColor = 26;
    public static int Views_views_showBottomBorder = 27;
    public static int Views_views_showTopRule = 33;
    public static int Views_views_showTopBorder = 32;
    /**
     * Three entries: postfix 0, postfix_color 1, postfix_color_length 2, in name order.
     */
    public static int[] CareTextView = {2130969658, 2130969659, 2130969660};
    public static int CareTextView_postfix_color = 1;
    public static int CareTextView_postfix = 0;
    public static int CareTextView_postfix_color_length = 2;
    /**
     * Four entries indexed by name order: drawArc 0, drawArc_offset 1, drawBorder 2,
     * onlineIndicatorRadius 3, which selects 2130969607.
     */
    public static int[] CircularProfileImageView = {2130968985, 2130968986, 2130968987, 2130969607};
    public static int CircularProfileImageView_drawArc_offset = 1;
    public static int CircularProfileImageView_drawArc = 0;
    public static int CircularProfileImageView_onlineIndicatorRadius = 3;
    public static int CircularProfileImageView_drawBorder = 2;
    /**
     * Eight entries in name order, from careDatePickerStyle 0 to startYear 7, which selects the
     * last value, 2130969867; the year and date limits sit apart, with endYear at 2, maxDate 4,
     * minDate 5.
     */
    public static int[] CareDatePicker = {2130968767, 2130968991, 2130969027, 2130969275, 2130969440, 2130969545,
            2130969793, 2130969867};
    public static int CareDatePicker_startYear = 7;
    public static int CareDatePicker_minDate = 5;
    public static int CareDatePicker_maxDate = 4;
    public static int CareDatePicker_selectorColor = 6;
    public static int CareDatePicker_careDatePickerStyle = 0;
    public static int CareDatePicker_layout = 3;
    public static int CareDatePicker_drawableColor = 1;
    public static int CareDatePicker_endYear = 2;
    /**
     * Four entries: faceHeight 0, facePadding 1, grandTotalPadding 2, showGrandTotal 3, which
     * selects 2130970117.
     */
    public static int[] ViewsFacePile = {2130970114, 2130970115, 2130970116, 2130970117};
    public static int ViewsFacePile_viewsFacepile_grandTotalPadding = 2;
    public static int ViewsFacePile_viewsFacepile_facePadding = 1;
    public static int ViewsFacePile_viewsFacepile_showGrandTotal = 3;
    public static int ViewsFacePile_viewsFacepile_faceHeight = 0;
    /**
     * Ten entries: continueReading 0 and maxLines 1, then the textBlockValueEdit margins at 2 to 5
     * and the textBlockValue margins at 6 to 9, each set in Bottom, Left, Right, Top order,
     * because Edit sorts before the underscore.
     */
    public static int[] ViewsAttributesTextBlock = {2130970104, 2130970105, 2130970106, 2130970107, 2130970108,
            2130970109, 2130970110, 2130970111, 2130970112, 2130970113};
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_continueReading = 0;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_maxLines = 1;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValueEdit_marginTop = 5;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValueEdit_marginLeft = 3;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValueEdit_marginRight = 4;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValueEdit_marginBottom = 2;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValue_marginLeft = 7;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValue_marginTop = 9;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValue_marginBottom = 6;
    public static int ViewsAttributesTextBlock_viewsAttributesTextBlock_textBlockValue_marginRight = 8;

}
