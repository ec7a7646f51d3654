package zipcode;

import com.drarivia.patternlib.ViewTag;

/**
 * Selection listener of a zip-code field: the zip-code attribute value that keeps what is typed,
 * the field itself and the attribute it belongs to.
 */
public final class ZipCodeSelectionListener implements ViewTag {
    public final Object attributeZipCode;
    public final Object editText;
    public final Object attribute;

    public ZipCodeSelectionListener(Object attributeZipCode, Object editText, Object attribute) {
        this.attributeZipCode = attributeZipCode;
        this.editText = editText;
        this.attribute = attribute;
    }
}
