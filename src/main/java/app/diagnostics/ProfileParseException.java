/*
 * Adds the null field names and paths, as set by ProfileSaver.validate, to a y_2 exception.
 */
package app.diagnostics;

import androidx.fragment.app.y_2;

public final class ProfileParseException extends y_2 {

    public String nullFieldNames;

    public String nullFieldPaths;

    public ProfileParseException(String str, int i) {
        super(str, i);
    }
}
