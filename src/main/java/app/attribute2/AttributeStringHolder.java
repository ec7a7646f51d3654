package app.attribute2;

import com.drarivia.sdk.models.AttributeValueString;
import request.AppContextHolder;

/**
 * Holds a string attribute, its page and a position for use in the app context holder.
 */
public final class AttributeStringHolder extends AppContextHolder {
	public final int position;
	public final AttributePageFragment fragment;
	public final AttributeValueString attributeValue;

	public AttributeStringHolder(AttributePageFragment attributePageFragment, AttributeValueString attributeValueString, int position) {
		this.position = position;
		fragment = attributePageFragment;
		attributeValue = attributeValueString;
	}
}
