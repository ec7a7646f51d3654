package attributeviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Base of an attribute row that shows a label and a value (ViewsAttributeString): the row's texts, colours,
 * drawables and edit settings, which the row reads from its XML attributes and applies in refresh.
 */
public abstract class BillingType extends LinearLayout {
    public Context context;
    public String attributeName;
    public String labelText;
    public String valueText;
    public String hintText;
    public int leftDrawableId;
    public int leftDrawableHeight;
    public int leftDrawableWidth;
    public int rightDrawableId;
    public boolean showRightDrawable;
    public int labelColor;
    public int valueColor;
    public int valueTextSize;
    public int valueTextStyle;
    public int maxLength;
    public int pressedBackgroundColor;
    public boolean showBottomBorder;
    public int inputType;
    public boolean isEditing;
    public int presentationEditLayer;
    public boolean presentationEditWithPicker;
    public ArrayList constraintStringValues;
    public boolean constraintStringMultiselect;

    public BillingType(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(VERTICAL);
    }

    /** Applies the row's fields to its views. */
    public abstract void refresh();

    /** Shows the value's edit field with the keyboard. */
    public abstract void beginEditing();
}
