/*
 * Exposes the FormEditText styleable array and its attribute indexes as static fields, each set
 * from the app's generated R.styleable when the class is first initialized. Code in other packages
 * can then read the form field's custom attributes through this one class.
 */
package formres;

/**
 * The FormEditText styleable of CareEditText; each field reads the app's R.styleable.
 */
public abstract class FormStyleable {
    /**
     * This is the array to pass to obtainStyledAttributes; each index field below addresses a
     * position in the TypedArray that call returns.
     */
    public static int[] FormEditText = com.drarivia.android.careview.R.styleable.FormEditText;
    /**
     * Every index is meaningful only with the FormEditText array above. Because the fields are not
     * final, reassigning one changes what every reader looks up.
     */
    public static int FormEditText_errorWindowXOffSet = com.drarivia.android.careview.R.styleable.FormEditText_errorWindowXOffSet;
    public static int FormEditText_formatter = com.drarivia.android.careview.R.styleable.FormEditText_formatter;
    public static int FormEditText_inFocusHint = com.drarivia.android.careview.R.styleable.FormEditText_inFocusHint;
    public static int FormEditText_phoneNumberDelimiter = com.drarivia.android.careview.R.styleable.FormEditText_phoneNumberDelimiter;
    public static int FormEditText_positiveColor = com.drarivia.android.careview.R.styleable.FormEditText_positiveColor;
    public static int FormEditText_positiveFeedbackLength = com.drarivia.android.careview.R.styleable.FormEditText_positiveFeedbackLength;
    public static int FormEditText_prefix = com.drarivia.android.careview.R.styleable.FormEditText_prefix;
    public static int FormEditText_showErrorInFloatingLabel = com.drarivia.android.careview.R.styleable.FormEditText_showErrorInFloatingLabel;
    public static int FormEditText_showUnderline = com.drarivia.android.careview.R.styleable.FormEditText_showUnderline;
    public static int FormEditText_ssnDelimiter = com.drarivia.android.careview.R.styleable.FormEditText_ssnDelimiter;
    public static int FormEditText_testErrorString = com.drarivia.android.careview.R.styleable.FormEditText_testErrorString;
    public static int FormEditText_timeoutTime = com.drarivia.android.careview.R.styleable.FormEditText_timeoutTime;
    public static int FormEditText_validationAffinity = com.drarivia.android.careview.R.styleable.FormEditText_validationAffinity;
    public static int FormEditText_validationType = com.drarivia.android.careview.R.styleable.FormEditText_validationType;
}
