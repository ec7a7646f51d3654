/*
 * Holds int resource IDs for declared attributes as public static fields of an abstract class that
 * has no methods, so callers read them directly as AttrIds.name and no instance is involved. The
 * fields are not final, so none is a compile-time constant. Javac does not copy them into calling
 * code, each read fetches the field's current value, and they cannot appear as switch case labels.
 * The values rise in the same order as the fields are listed, from 2130968767 up to 2130970165.
 */
package app.resources;

/**
 * This class contains resource IDs for defined attributes.
 */
public abstract class AttrIds
{
    /**
     * Lowest value in the class. Every later literal here is larger than the one before it, so no
     * two attribute fields share an ID.
     */
    public static int careDatePickerStyle = 2130968767;
    public static int dividerWidth = 2130968978;
    public static int drawArc = 2130968985;
    public static int drawArc_offset = 2130968986;
    public static int drawBorder = 2130968987;
    public static int drawableColor = 2130968991;
    public static int endYear = 2130969027;
    public static int layout = 2130969275;
    public static int maxDate = 2130969440;
    public static int minDate = 2130969545;
    public static int onlineIndicatorRadius = 2130969607;
    public static int postfix = 2130969658;
    public static int postfix_color = 2130969659;
    public static int postfix_color_length = 2130969660;
    public static int selectorColor = 2130969793;
    public static int showActionBarDivider = 2130969807;
    public static int startYear = 2130969867;
    /**
     * The ten viewsAttributesTextBlock_ fields hold the consecutive values 2130970104 through
     * 2130970113, with no gap inside the group.
     */
    public static int viewsAttributesTextBlock_continueReading = 2130970104;
    public static int viewsAttributesTextBlock_maxLines = 2130970105;
    public static int viewsAttributesTextBlock_textBlockValueEdit_marginBottom = 2130970106;
    public static int viewsAttributesTextBlock_textBlockValueEdit_marginLeft = 2130970107;
    public static int viewsAttributesTextBlock_textBlockValueEdit_marginRight = 2130970108;
    public static int viewsAttributesTextBlock_textBlockValueEdit_marginTop = 2130970109;
    public static int viewsAttributesTextBlock_textBlockValue_marginBottom = 2130970110;
    public static int viewsAttributesTextBlock_textBlockValue_marginLeft = 2130970111;
    public static int viewsAttributesTextBlock_textBlockValue_marginRight = 2130970112;
    public static int viewsAttributesTextBlock_textBlockValue_marginTop = 2130970113;
    /**
     * The four viewsFacepile_ fields continue straight on from the text-block run, 2130970114 to
     * 2130970117. The next field, views_attributeBoolean_toogleStyle, jumps to 2130970122,
     * skipping four numbers, so an ID here cannot be found by adding an offset to its neighbour.
     */
    public static int viewsFacepile_faceHeight = 2130970114;
    public static int viewsFacepile_facePadding = 2130970115;
    public static int viewsFacepile_grandTotalPadding = 2130970116;
    public static int viewsFacepile_showGrandTotal = 2130970117;
    public static int views_attributeBoolean_toogleStyle = 2130970122;
    public static int views_attributeInputType = 2130970123;
    public static int views_attributeLeftDrawableHeight = 2130970124;
    public static int views_attributeLeftDrawableId = 2130970125;
    public static int views_attributeLeftDrawableWidth = 2130970126;
    public static int views_attributeRightDrawableId = 2130970127;
    public static int views_attributeViewBottomBorderColor = 2130970128;
    public static int views_bookingMiniCardMode = 2130970129;
    public static int views_contraintStringMultiselect = 2130970130;
    public static int views_contraintStringValues = 2130970131;
    public static int views_contraintStringValuesId = 2130970132;
    /**
     * The edit margin fields go in the order Bottom, Left, Right, Top at 2130970133 to 2130970136.
     * The label and value margin groups below use the same side order, each on four consecutive
     * values.
     */
    public static int views_edit_layout_marginBottom = 2130970133;
    public static int views_edit_layout_marginLeft = 2130970134;
    public static int views_edit_layout_marginRight = 2130970135;
    public static int views_edit_layout_marginTop = 2130970136;
    public static int views_hint = 2130970137;
    public static int views_isEditing = 2130970138;
    public static int views_label = 2130970139;
    public static int views_labelTextSize = 2130970140;
    public static int views_label_color = 2130970141;
    public static int views_label_layout_marginBottom = 2130970142;
    public static int views_label_layout_marginLeft = 2130970143;
    public static int views_label_layout_marginRight = 2130970144;
    public static int views_label_layout_marginTop = 2130970145;
    public static int views_presentationEditLayer = 2130970146;
    public static int views_presentationEditWithPicker = 2130970147;
    public static int views_pressedBackgroundColor = 2130970148;
    public static int views_showBottomBorder = 2130970149;
    public static int views_showDollar = 2130970150;
    public static int views_showInBold = 2130970151;
    public static int views_showInUpperCase = 2130970152;
    public static int views_showRightDrawable = 2130970153;
    public static int views_showTopBorder = 2130970154;
    public static int views_showTopRule = 2130970155;
    public static int views_singleLine = 2130970156;
    public static int views_value = 2130970157;
    public static int views_valueTextSize = 2130970158;
    public static int views_valueType = 2130970159;
    public static int views_value_color = 2130970160;
    public static int views_value_layout_marginBottom = 2130970161;
    public static int views_value_layout_marginLeft = 2130970162;
    public static int views_value_layout_marginRight = 2130970163;
    public static int views_value_layout_marginTop = 2130970164;
    /**
     * Highest value in the class. From views_attributeBoolean_toogleStyle down to this field, the
     * 44 fields fill the unbroken range 2130970122 to 2130970165.
     */
    public static int views_value_text_style = 2130970165;
}
