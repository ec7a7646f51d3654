/*
 * A form row with a label, a value shown either as plain text or in an edit field, optional left
 * and right icons and a bottom border. It is set up from XML attributes and then drawn from its
 * fields. The constructor fills defaults and reads the attributes in two passes: text, colours and
 * allowed string values first, then margins, input type, icons and single-line mode. It then calls
 * refresh, which copies the fields onto the inflated views and picks the text or edit view from
 * isEditing and presentationEditLayer. Some setters store a field and call refresh, while others
 * change one view directly, storing the value or not. One lazily made TextInputWatcher is attached
 * while the edit field is in use and detached when it is hidden.
 */
package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.common.ui.TextInputWatcher;

import java.util.ArrayList;

import jw.TypesUtil;

import attributeviews.BillingType;

import runnables.SwitchingRunnable;

import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StyleableResources;

public class ViewsAttributeString extends BillingType {
   public TextInputWatcher textWatcher;
   /**
    * Copied onto the plain value view by refresh; it is true unless the XML says otherwise.
    */
   public boolean singleLine;

   public ViewsAttributeString(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      this.attributeName = "";
      this.labelText = "";
      this.valueText = "";
      this.hintText = "";
      this.leftDrawableId = 0;
      this.leftDrawableHeight = 0;
      this.leftDrawableWidth = 0;
      this.rightDrawableId = 0;
      this.labelColor = Color.parseColor("#8d8d8d");
      this.valueColor = Color.parseColor("#5b5b5b");
      this.valueTextSize = 14;
      this.maxLength = -1;
      this.pressedBackgroundColor = Color.parseColor("#f4fafb");
      this.showBottomBorder = true;
      // This value holds only when no attributes are given. With attributes, the second pass
      // replaces it and defaults to plain text.
      this.inputType = InputType.TYPE_CLASS_NUMBER;
      this.singleLine = true;
      this.context = context;
      ((LayoutInflater)context.getSystemService("layout_inflater")).inflate(LayoutIds.views_attribute_string, this, true);
      // -1 is opaque white.
      this.setBackgroundColor(-1);
      if(attrs != null) {
         TypedArray ta = context.obtainStyledAttributes(attrs, StyleableResources.Views, 0, 0);
         this.labelText = ta.getString(StyleableResources.Views_views_label);
         this.valueText = ta.getString(StyleableResources.Views_views_value);
         this.hintText = ta.getString(StyleableResources.Views_views_hint);
         this.labelColor = ta.getColor(StyleableResources.Views_views_label_color, Color.parseColor("#8d8d8d"));
         this.valueColor = ta.getColor(StyleableResources.Views_views_value_color, Color.parseColor("#5b5b5b"));
         this.valueTextSize = ta.getInt(StyleableResources.Views_views_valueTextSize, 14);
         ta.getBoolean(StyleableResources.Views_views_showTopBorder, true);
         this.showBottomBorder = ta.getBoolean(StyleableResources.Views_views_showBottomBorder, true);
         this.isEditing = ta.getBoolean(StyleableResources.Views_views_isEditing, false);
         this.pressedBackgroundColor = ta.getColor(StyleableResources.Views_views_pressedBackgroundColor, Color.parseColor("#f4fafb"));
         this.presentationEditLayer = ta.getInt(StyleableResources.Views_views_presentationEditLayer, 0);
         this.presentationEditWithPicker = ta.getBoolean(StyleableResources.Views_views_presentationEditWithPicker, false);
         ta.getInt(StyleableResources.Views_views_attributeBoolean_toogleStyle, 0);
         this.valueTextStyle = ta.getInt(StyleableResources.Views_views_value_text_style, 0);
         // Cleared first, so a row with neither constraint attribute ends up with null.
         this.constraintStringValues = null;
         String textInputWatcher = ta.getString(StyleableResources.Views_views_contraintStringValues);
         String array;
         int lastIndex;
         if(textInputWatcher != null) {
            array = ",";
            // A limit of -1 keeps trailing empty pieces, so "a, b," gives three entries, the last
            // one empty after trimming.
            String[] stringId = textInputWatcher.split(array, -1);
            this.constraintStringValues = new ArrayList(stringId.length);

            for(lastIndex = 0; lastIndex < stringId.length; ++lastIndex) {
               this.constraintStringValues.add(stringId[lastIndex].trim());
            }
         }

         // The string-array attribute is read when no comma list was given or the list came out
         // empty.
         if(textInputWatcher == null || this.constraintStringValues.size() == 0) {
            array = ta.getString(StyleableResources.Views_views_contraintStringValuesId);
            if(array != null) {
               // The parsed id must name a string array resource, since getStringArray is called
               // with it.
               lastIndex = TypesUtil.parseResourceId(array);
               String[] constraintsStringArray = context.getResources().getStringArray(lastIndex);
               this.constraintStringValues = new ArrayList(constraintsStringArray.length);

               for(int tag = 0; tag < constraintsStringArray.length; ++tag) {
                  this.constraintStringValues.add(constraintsStringArray[tag].trim());
               }
            }
         }

         ArrayList constraintValues = this.constraintStringValues;
         // An empty list is stored as null, so null is the one marker for no allowed values.
         if(constraintValues != null && constraintValues.size() == 0) {
            this.constraintStringValues = null;
         }

         this.constraintStringMultiselect = ta.getBoolean(StyleableResources.Views_views_contraintStringMultiselect, false);
         ta.recycle();
      }

      // The second pass adjusts the inflated views' margins and reads the input type, icons and
      // single-line mode.
      if(attrs != null) {
         TypedArray ta1 = context.obtainStyledAttributes(attrs, StyleableResources.Views, 0, 0);
         TextView labelView = (TextView)this.findViewById(ViewIds.attributeViewStringLabel);
         View borderView = this.findViewById(ViewIds.attributeViewBottomBorder);
         LinearLayout.LayoutParams labelLayoutParams = (LinearLayout.LayoutParams)labelView.getLayoutParams();
         int labelMarginTop = ta1.getDimensionPixelSize(StyleableResources.Views_views_label_layout_marginTop, labelLayoutParams.topMargin);
         int labelMarginBottom = ta1.getDimensionPixelSize(StyleableResources.Views_views_label_layout_marginBottom, labelLayoutParams.bottomMargin);
         int labelMarginLeft = ta1.getDimensionPixelSize(StyleableResources.Views_views_label_layout_marginLeft, labelLayoutParams.leftMargin);
         int labelMarginRight = ta1.getDimensionPixelSize(StyleableResources.Views_views_label_layout_marginRight, labelLayoutParams.rightMargin);
         borderView.setBackgroundColor(ta1.getColor(StyleableResources.Views_views_attributeViewBottomBorderColor, Color.parseColor("#d8d9dc")));
         // Margins are replaced only when at least one side is non-zero. Each side defaults to the
         // inflated margin, so attributes that set all four sides to 0 leave the inflated margins
         // in place.
         if(labelMarginTop != 0 || labelMarginBottom != 0 || labelMarginLeft != 0 || labelMarginRight != 0) {
            labelLayoutParams.setMargins(labelMarginLeft, labelMarginTop, labelMarginRight, labelMarginBottom);
         }

         TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
         LinearLayout.LayoutParams valueLayoutParams = (LinearLayout.LayoutParams)valueView.getLayoutParams();
         int valueMarginTop = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginTop, valueLayoutParams.topMargin);
         int valueMarginBottom = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginBottom, valueLayoutParams.bottomMargin);
         int valueMarginLeft = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginLeft, valueLayoutParams.leftMargin);
         int valueMarginRight = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginRight, valueLayoutParams.rightMargin);
         // The XML input type goes to the edit field straight away, because refresh does not apply
         // it again.
         this.inputType = ta1.getInt(StyleableResources.Views_views_attributeInputType, InputType.TYPE_CLASS_TEXT);
         EditText editText = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
         editText.setInputType(this.inputType);
         if(valueMarginTop != 0 || valueMarginBottom != 0 || valueMarginLeft != 0 || valueMarginRight != 0) {
            valueLayoutParams.setMargins(valueMarginLeft, valueMarginTop, valueMarginRight, valueMarginBottom);
         }

         LinearLayout.LayoutParams editLayoutParams = (LinearLayout.LayoutParams)editText.getLayoutParams();
         int editMarginTop = ta1.getDimensionPixelSize(StyleableResources.Views_views_edit_layout_marginTop, editLayoutParams.topMargin);
         int editMarginBottom = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginBottom, editLayoutParams.bottomMargin);
         int editMarginLeft = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginLeft, editLayoutParams.leftMargin);
         int editMarginRight = ta1.getDimensionPixelSize(StyleableResources.Views_views_value_layout_marginRight, editLayoutParams.rightMargin);
         if(editMarginTop != 0 || editMarginBottom != 0 || editMarginLeft != 0 || editMarginRight != 0) {
            editLayoutParams.setMargins(editMarginLeft, editMarginTop, editMarginRight, editMarginBottom);
         }

         this.showRightDrawable = ta1.getBoolean(StyleableResources.Views_views_showRightDrawable, false);
         ta1.getBoolean(StyleableResources.Views_views_showDollar, false);
         this.leftDrawableId = ta1.getResourceId(StyleableResources.Views_views_attributeLeftDrawableId, 0);
         // Left drawable width and height are read as plain numbers with getInt and later converted
         // from dp in setLeftDrawable.
         this.leftDrawableHeight = ta1.getInt(StyleableResources.Views_views_attributeLeftDrawableHeight, 0);
         this.leftDrawableWidth = ta1.getInt(StyleableResources.Views_views_attributeLeftDrawableWidth, 0);
         this.rightDrawableId = ta1.getResourceId(StyleableResources.Views_views_attributeRightDrawableId, 0);
         this.singleLine = ta1.getBoolean(StyleableResources.Views_views_singleLine, true);
         ta1.recycle();
      }

      // refresh runs last so that every value read above reaches the views.
      this.refresh();
      this.context = context;
   }

   /**
    * Creates the watcher on first use and returns that cached instance afterwards, so every add
    * and remove call passes the same object.
    */
   private TextWatcher getTextWatcher() {
      if(this.textWatcher == null) {
         this.textWatcher = new TextInputWatcher(this);
      }

      return this.textWatcher;
   }

   /**
    * Reads every stored field, so a setter that changes a field needs refresh, or its own view
    * update, before the change shows.
    */
   @Override
   public final void refresh() {
      TextView label = (TextView)this.findViewById(ViewIds.attributeViewStringLabel);
      label.setText(this.labelText);
      label.setTextColor(this.labelColor);
      ImageView drawable = (ImageView)this.findViewById(ViewIds.attributeViewDrawable);
      TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
      valueView.setText(this.valueText);
      valueView.setTextColor(this.valueColor);
      // The value text size follows the user's font scale.
      valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float)this.valueTextSize);
      valueView.setSingleLine(this.singleLine);
      valueView.setTypeface(Typeface.defaultFromStyle(this.valueTextStyle));
      EditText valueEdit = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
      valueEdit.setText(this.valueText);
      valueEdit.setTextColor(this.valueColor);
      String hint;
      // A null hint clears both hints rather than leaving an earlier one in place.
      if(this.hintText != null) {
         hint = this.hintText;
         valueView.setHint(hint);
         valueEdit.setHint(this.hintText);
      } else {
         valueView.setHint((CharSequence)null);
         valueEdit.setHint((CharSequence)null);
      }

      if(this.valueText != null) {
         valueEdit.setText(this.valueText);
         int editViewIntId = this.valueText.length();
         // The cursor goes to the end of the value; for "12.50" the selection is 5.
         valueEdit.setSelection(editViewIntId);
      } else {
         valueEdit.setText((CharSequence)null);
      }

      // refresh only ever hides the border, so with showBottomBorder true it leaves the border's
      // current visibility untouched.
      if(!this.showBottomBorder) {
         View footerView = this.findViewById(ViewIds.attributeViewBottomBorder);
         // The border keeps its space but is not drawn.
         footerView.setVisibility(View.INVISIBLE);
      }

      // With showRightDrawable false the right icon is removed from the layout, not just hidden.
      if(!this.showRightDrawable) {
         drawable.setVisibility(View.GONE);
      } else {
         drawable.setVisibility(View.VISIBLE);
         // An id of 0 leaves whatever image the view already holds.
         if(this.rightDrawableId > 0) {
            drawable.setImageResource(this.rightDrawableId);
         }
      }

      // Inline editing is used only when presentationEditLayer is 0. Any other value keeps the
      // plain text shown even while isEditing is true.
      if(this.isEditing && this.presentationEditLayer == 0) {
         valueView.setVisibility(View.GONE);
         valueEdit.setVisibility(View.VISIBLE);
         Handler handler = new Handler();
         // new Handler() binds to the calling thread's looper, so the SwitchingRunnable runs after
         // this refresh returns rather than inside it.
         handler.post(new SwitchingRunnable(this, 29, valueEdit));
         // Removing the single cached watcher before adding it keeps repeated refreshes from
         // attaching it more than once.
         valueEdit.removeTextChangedListener(this.getTextWatcher());
         valueEdit.addTextChangedListener(this.getTextWatcher());
      } else {
         valueView.setVisibility(View.VISIBLE);
         valueEdit.setVisibility(View.GONE);
         // Focus is cleared so the hidden field does not keep holding it.
         valueEdit.clearFocus();
         valueEdit.removeTextChangedListener(this.getTextWatcher());
      }

      ImageView leftView = (ImageView)this.findViewById(ViewIds.attributeViewStringLeftDrawable);
      // Only a positive id is shown. refresh never makes the left icon visible again;
      // setLeftDrawable does that.
      if(this.leftDrawableId > 0) {
         leftView.setImageResource(this.leftDrawableId);
      } else {
         leftView.setVisibility(View.GONE);
      }

      // Both calls are needed, since text, visibility and size changes affect both drawing and
      // layout.
      this.invalidate();
      this.requestLayout();
   }

   /**
    * Switches to the edit field and shows the keyboard with flag 1,
    * InputMethodManager.SHOW_IMPLICIT. isEditing is left unchanged, so a later refresh with
    * isEditing false shows the plain value again.
    */
   @Override
   public final void beginEditing() {
      TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
      valueView.setVisibility(View.GONE);
      EditText valueEdit = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
      valueEdit.setVisibility(View.VISIBLE);
      valueEdit.requestFocus();
      InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
      imm.showSoftInput(valueEdit, 1);
      valueEdit.addTextChangedListener(this.getTextWatcher());
   }

   /** The row's value: what its edit field holds while it is shown, else the value it was given. */
   public String getValue() {
      EditText valueEdit = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
      return valueEdit.getVisibility() == View.VISIBLE ? valueEdit.getText().toString() : this.valueText;
   }

   /**
    * Stores both texts and redraws the whole row through refresh.
    */
   public final void setLabelAndValue(String labelText, String valueText) {
      this.labelText = labelText;
      this.valueText = valueText;
      this.refresh();
   }

   public void setIsEditable(boolean editable) {
      // Runs only when the flag actually changes. With presentationEditLayer not 0, only the flag
      // is stored, and the next refresh shows the plain value.
      if(this.isEditing != editable) {
         this.isEditing = editable;
         if(this.presentationEditLayer == 0) {
            TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
            EditText valueEdit = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
            if(this.isEditing) {
               valueView.setVisibility(View.GONE);
               valueEdit.setVisibility(View.VISIBLE);
               valueEdit.addTextChangedListener(this.getTextWatcher());
            } else {
               valueView.setVisibility(View.VISIBLE);
               valueEdit.setVisibility(View.GONE);
               InputMethodManager imm = (InputMethodManager)this.context.getSystemService("input_method");
               // Hides the keyboard using the edit field's window token before detaching the
               // watcher.
               imm.hideSoftInputFromWindow(valueEdit.getWindowToken(), 0);
               valueEdit.removeTextChangedListener(this.getTextWatcher());
            }
         }
      }

   }

   /**
    * Changes only the view, not labelColor, so the next refresh restores the stored colour.
    * setValueColor and setSingleLineValue work the same way with valueColor and singleLine.
    */
   public void setLabelColor(int textColor) {
      TextView labelView = (TextView)this.findViewById(ViewIds.attributeViewStringLabel);
      labelView.setTextColor(textColor);
   }

   public void setValueColor(int textColor) {
      TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
      valueView.setTextColor(textColor);
   }

   /**
    * Sets the edit field directly and leaves the inputType field as it was. refresh does not touch
    * the input type, so this setting lasts.
    */
   public void setValueInputType(int typeFlag) {
      EditText valueEdit = (EditText)this.findViewById(ViewIds.attributeViewStringValueEdit);
      valueEdit.setInputType(typeFlag);
   }

   /**
    * Unlike the colour setters, this stores the text too, so refresh keeps it.
    */
   public void setLabelText(String text) {
      TextView labelView = (TextView)this.findViewById(ViewIds.attributeViewStringLabel);
      this.labelText = text;
      labelView.setText(text);
   }

   public void setSingleLineValue(boolean singleLine) {
      TextView valueView = (TextView)this.findViewById(ViewIds.attributeViewStringValue);
      valueView.setSingleLine(singleLine);
   }

   /**
    * Stores the id and shows the icon, even for id 0. A custom size is applied only when both the
    * XML width and height are non-zero; otherwise the layout's size is kept.
    */
   public void setLeftDrawable(int leftDrawable) {
      ImageView leftView = (ImageView)this.findViewById(ViewIds.attributeViewStringLeftDrawable);
      this.leftDrawableId = leftDrawable;
      leftView.setImageResource(leftDrawable);
      leftView.setVisibility(View.VISIBLE);
      if(this.leftDrawableWidth != 0 && this.leftDrawableHeight != 0) {
         // A width of 24 becomes 48 pixels at density 2.0.
         int width = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.leftDrawableWidth, this.getResources().getDisplayMetrics());
         float scaledHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, (float)this.leftDrawableHeight, this.getResources().getDisplayMetrics());
         int height = (int)scaledHeight;
         leftView.getLayoutParams().width = width;
         leftView.getLayoutParams().height = height;
         leftView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }

   }

   /**
    * Changes the image only; the icon's visibility still follows showRightDrawable at the next
    * refresh.
    */
   public void setRightDrawable(int rightDrawable) {
      ImageView rightView = (ImageView)this.findViewById(ViewIds.attributeViewDrawable);
      this.rightDrawableId = rightDrawable;
      rightView.setImageResource(rightDrawable);
   }

   /** Sets the row's value and shows it. */
   public void setValue(String valueText) {
      this.valueText = valueText;
      this.refresh();
   }
}
