/*
 * Shows a string either as read-only text or in an editable field, switching between two views of
 * an inflated layout. The constructor reads styled attributes for the line limit, the
 * continue-reading and editing flags, the font style and per-view margins, then calls
 * refreshViews. setValue and setEditing store their argument and call refreshViews, which copies
 * value into both views, shows one of them and attaches the shared textWatcher only while editing.
 * In read mode with continueReading set, a delayed task and a click listener are attached to the
 * continue-reading container.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CareTextBlock extends FrameLayout {
	
	/**
	 * Stays 0 when the view is built without attributes, since it is only assigned inside the
	 * attrs check; with attributes but no maxLines entry it becomes 1000.
	 */
	public int maxLines;

	public CareTextBlock(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// Inflate the layout
		LayoutInflater inflater = (LayoutInflater)
		context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(LayoutIds.text_block, this, true);
		
		// Obtain attribute values from the layout
		TypedArray attributes = null;
		if (attrs != null) {
			attributes = context.obtainStyledAttributes(
					attrs, AttrIds.CareTextBlock, 0, 0);

			int defaultMaxLengthResValue = 1000;
			maxLines = attributes.getInt(AttrIds.CareTextBlock_maxLines, defaultMaxLengthResValue);

			boolean defaultContinueReadingResValue = false;
			continueReading = attributes.getBoolean(AttrIds.CareTextBlock_continueReading, defaultContinueReadingResValue);

			boolean defaultEditingResValue = false;
			editing = attributes.getBoolean(AttrIds.CareTextBlock_isEditing, defaultEditingResValue);
			
			// Adjust margins and font weight
			
			boolean defaultNormalWeightResValue = false;
			// When the textWeight_normal attribute is true the pl_header_4_normal style is applied
			// to the read-only text, otherwise pl_header_4.
			boolean boldFont = attributes.getBoolean(
					AttrIds.CareTextBlock_textBlockValue_textWeight_normal,
					defaultNormalWeightResValue);
			
			TextView tv = (TextView) findViewById(IdResources.textBlockValue);
			tv.setTextAppearance(boldFont ? StyleResources.pl_header_4_normal : StyleResources.pl_header_4);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv.getLayoutParams();

			// Each margin falls back to the value already in the inflated layout params, so an
			// unset attribute keeps the layout's margin.
			int mt = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValue_marginTop, lp.topMargin);
			int mb = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValue_marginBottom, lp.bottomMargin);
			int ml = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValue_marginLeft, lp.leftMargin);
			int mr = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValue_marginRight, lp.rightMargin);
			
			// The params object is changed in place only when at least one resolved margin is
			// nonzero; with all four at 0 the params stay as inflated.
			if (mt != 0 || mb != 0 || ml != 0 || mr != 0) {
				lp.setMargins(ml, mt, mr, mb);
			}

			EditText et = (EditText) findViewById(IdResources.textBlockValueEdit);
			lp = (LinearLayout.LayoutParams) et.getLayoutParams();

			mt = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValueEdit_marginTop, lp.topMargin);
			mb = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValueEdit_marginBottom, lp.bottomMargin);
			ml = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValueEdit_marginLeft, lp.leftMargin);
			mr = attributes.getDimensionPixelSize(
					AttrIds.CareTextBlock_textBlockValueEdit_marginRight, lp.rightMargin);

			if (mt != 0 || mb != 0 || ml != 0 || mr != 0) {
				lp.setMargins(ml, mt, mr, mb);
			}
			attributes.recycle();
		}
		
		// Field initializers run before this body, so textWatcher already exists here even though
		// it is declared at the end of the class.
		refreshViews();
	}

	public String value;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
		refreshViews();
	}


	public boolean editing;

	public void setEditing(boolean editing) {
		this.editing = editing;
		refreshViews();
	}
	
	/**
	 * The work is posted to the EditText's message queue rather than run now, so it happens after
	 * work already queued on that view.
	 */
	public void setSelection(int i) {
		final EditText et = (EditText) findViewById(IdResources.textBlockValueEdit);
		et.post(new actions.ViewAction(this, et, i, 9));
	}	

	public boolean continueReading;
	
	public void setReadMoreClickListener(ReadMoreClickListener listener) {
		readMoreClickListener = listener;
	}

	/** Told when the continue-reading control shows the whole text. */
	public interface ReadMoreClickListener {
		void click(View view);
	}

	public ReadMoreClickListener readMoreClickListener;
	

	/**
	 * Both views always receive value, even the hidden one. Because setText on the EditText runs
	 * before the watcher is removed and re-added, a watcher still registered from an earlier
	 * edit-mode refresh sees this text change.
	 */
	public final void refreshViews() {
		TextView tv = (TextView) findViewById(IdResources.textBlockValue);
		tv.setText(value);

		final EditText et = (EditText) findViewById(IdResources.textBlockValueEdit);
		et.setText(value);
		final View cntRead = findViewById(IdResources.continueReadingContainer);

		listeners.BillingZipWatcher textWatcher = this.textWatcher;
		if (editing) {
			et.setVisibility(VISIBLE);
			tv.setVisibility(GONE);
			cntRead.setVisibility(GONE);
			// The watcher is re-registered on each refresh in edit mode and removed in read mode, so
			// at most one registration exists at a time.
			et.removeTextChangedListener(textWatcher);
			et.addTextChangedListener(textWatcher);

		} else {
			tv.setVisibility(VISIBLE);
			et.setVisibility(GONE);
			if (continueReading) {
				setUpContinueReadingMode(tv);

			} else {
				cntRead.setVisibility(GONE);
			}
			et.removeTextChangedListener(textWatcher);
		}
	}

	private void setUpContinueReadingMode(final TextView tv) {
		final View cntRead = findViewById(IdResources.continueReadingContainer);
		// The no-argument Handler posts to the calling thread's looper and the task runs 100 ms
		// later; the click listener is replaced on every read-mode refresh.
		new Handler().postDelayed(new tasks.ViewTask(this,tv,cntRead, 6),100l);
		cntRead.setOnClickListener(new listeners.ViewClickListener(this, 12, cntRead));
	}

	public static final int UNSET_FLAG = 0;

	/**
	 * Counts the characters currently in the EditText rather than the length of the value field.
	 */
	public int getCurrentLength() {
		final EditText et = (EditText) findViewById(IdResources.textBlockValueEdit); 
		return et.length();
	}
	
	/**
	 * A single instance for the life of the view, so the remove and add calls in refreshViews
	 * always target the same watcher.
	 */
	public final listeners.BillingZipWatcher textWatcher = new listeners.BillingZipWatcher(this, 17);


}
