/*
 * Copies text from an observed PatternLibInfo into an edit text and then tells the page fragment
 * that an attribute was updated in the given mode. A null update clears the field by setting empty
 * text, while a PatternLibInfo whose text is null throws instead. All three kind values run the
 * same steps.
 */
package app.attribute2;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.PatternLibInfo;
import com.drarivia.sdk.models.AttributeValueString;
import kotlin.jvm.internal.Intrinsics;

public final class EditTextObserver implements Observer {
	/**
	 * Selects the branch in onChanged: 0, 1 or any other value.
	 */
	public final int kind;
	public final CareEditText textView;
	public final AttributePageFragment pageFragment;
	public final AttributeValueString attributeString;
	public final AttributeMode mode;

	public EditTextObserver(CareEditText careEditText, AttributePageFragment attributePageFragment, AttributeValueString attributeValueString, AttributeMode attributeMode, int kind) {
		this.kind = kind;
		textView = careEditText;
		pageFragment = attributePageFragment;
		attributeString = attributeValueString;
		mode = attributeMode;
	}

	@Override
	public final void onChanged(Object obj) {
		switch (kind) {
			case 0:
				PatternLibInfo patternLibInfo = (PatternLibInfo) obj;
				CareEditText careEditText = this.textView;
				AttributePageFragment attributePageFragment = this.pageFragment;
				AttributeValueString attributeValueString = this.attributeString;
				AttributeMode attributeMode = this.mode;
				// checkNotNullParameter throws NullPointerException if any of these fields is
				// null, before the text is touched.
				Intrinsics.checkNotNullParameter(careEditText, "$newEditText");
				Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
				Intrinsics.checkNotNullParameter(attributeValueString, "$attributeString");
				Intrinsics.checkNotNullParameter(attributeMode, "$mode");
				// Empty text is the default used when the update itself is null.
				String text = "";
				if (patternLibInfo != null) {
					text = patternLibInfo.text;
					// the text property must have been initialized before it is read
					if (text == null) {
						// throwUninitializedPropertyAccessException throws, so control never
						// reaches the throw null below.
						Intrinsics.throwUninitializedPropertyAccessException("value");
						throw null;
					}
				}
				careEditText.setText(text);
				// ATTRIBUTE_UPDATED is raised after the text is set, on every change including a
				// null update.
				attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode);
				break;
			case 1:
				PatternLibInfo patternLibInfo2 = (PatternLibInfo) obj;
				CareEditText careEditText2 = this.textView;
				AttributePageFragment attributePageFragment2 = this.pageFragment;
				AttributeValueString attributeValueString2 = this.attributeString;
				AttributeMode attributeMode2 = this.mode;
				Intrinsics.checkNotNullParameter(careEditText2, "$newEditText");
				Intrinsics.checkNotNullParameter(attributePageFragment2, "$attributePageFragment");
				Intrinsics.checkNotNullParameter(attributeValueString2, "$attributeString");
				Intrinsics.checkNotNullParameter(attributeMode2, "$mode");
				String text2 = "";
				if (patternLibInfo2 != null) {
					// Same rule as the first branch: a null update gives empty text, and a null
					// text field throws.
					text2 = patternLibInfo2.text;
					if (text2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("value");
						throw null;
					}
				}
				careEditText2.setText(text2);
				attributePageFragment2.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode2);
				break;
			default:
				PatternLibInfo patternLibInfo3 = (PatternLibInfo) obj;
				CareEditText careEditText3 = this.textView;
				AttributePageFragment attributePageFragment3 = this.pageFragment;
				AttributeValueString attributeValueString3 = this.attributeString;
				AttributeMode attributeMode3 = this.mode;
				Intrinsics.checkNotNullParameter(careEditText3, "$newEditText");
				Intrinsics.checkNotNullParameter(attributePageFragment3, "$attributePageFragment");
				Intrinsics.checkNotNullParameter(attributeValueString3, "$attributeString");
				Intrinsics.checkNotNullParameter(attributeMode3, "$mode");
				String text3 = "";
				if (patternLibInfo3 != null) {
					// Same rule again: a null update gives empty text, and a null text field
					// throws.
					text3 = patternLibInfo3.text;
					if (text3 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("value");
						throw null;
					}
				}
				careEditText3.setText(text3);
				attributePageFragment3.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode3);
				break;
		}
	}
}
