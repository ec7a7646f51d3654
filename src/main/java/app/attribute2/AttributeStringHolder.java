/*
 * Stores a page fragment, a string attribute value and a position as final fields on top of
 * AppContextHolder, and adds no behavior of its own.
 */
package app.attribute2;

import com.drarivia.sdk.models.AttributeValueString;
import app.common.AppContextHolder;

public final class AttributeStringHolder extends AppContextHolder {
	public final int position;
	public final AttributePageFragment pageFragment;
	public final AttributeValueString attributeString;

	public AttributeStringHolder(AttributePageFragment attributePageFragment, AttributeValueString attributeValueString, int position) {
		this.position = position;
		pageFragment = attributePageFragment;
		attributeString = attributeValueString;
	}
}
