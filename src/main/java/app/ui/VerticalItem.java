/*
 * Immutable value holding three int resource ids: a text, an image, and the image shown when
 * selected.
 */
package app.ui;

public final class VerticalItem {
	public final int textId;
	public final int imageId;
	public final int selectedImageId;

	public VerticalItem(int textId, int imageId, int selectedImageId) {
		this.textId = textId;
		this.imageId = imageId;
		this.selectedImageId = selectedImageId;
	}

	/**
	 * Two items are equal only when all three ids match; any other type, including null, is
	 * unequal.
	 */
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof VerticalItem)) {
			return false;
		}
		VerticalItem verticalItem = (VerticalItem) obj;
		if (this.textId != verticalItem.textId) {
			return false;
		}
		if (this.imageId != verticalItem.imageId) {
			return false;
		}
		return this.selectedImageId == verticalItem.selectedImageId;
	}

	public final int hashCode() {
		return Integer.hashCode(this.selectedImageId) + tm.f_2.c(this.imageId, Integer.hashCode(this.textId) * 31, 31);
	}

	public final String toString() {
		// The text starts with Item(textId= and then names the image and selected-image ids.
		StringBuilder stringBuilder = new StringBuilder("Item(textId=");
		stringBuilder.append(this.textId);
		stringBuilder.append(", imageId=");
		stringBuilder.append(this.imageId);
		stringBuilder.append(", selectedImageId=");
		return tm.f_2.i(stringBuilder, this.selectedImageId, ')');
	}
}
