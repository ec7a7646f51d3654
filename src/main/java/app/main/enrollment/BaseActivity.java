package app.main.enrollment;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.TextViewKt;

import com.drarivia.android.careview.R;
import com.drarivia.patternlib.CareEditText;
import com.drarivia.patternlib.CareScrollView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The classic enrollment forms' screen (the seeker's and caregiver's basic information): onCreate sets the screen up
 * (setupScreen), after giving back what a recreated screen kept (restoreState). It holds the form's fields and what the
 * forms do with them: each field's filters and the join button's state after each change, the field's text, the
 * "how did you hear about us" choice, and the terms' links.
 */
public abstract class BaseActivity extends app.base.BaseActivity {
    /** Where the member heard of the app: the label shown, and the code the server is sent (the same words). */
    public static final class ReferralSource {
        public final String label;
        public final String code;

        public ReferralSource(String label) {
            this.label = label;
            this.code = label;
        }
    }

    public CareEditText firstNameField;
    public CareEditText lastNameField;
    public CareEditText emailField;
    public CareEditText passwordField;
    public CareEditText birthdayField;
    public CareScrollView scrollView;
    public TextView hearAboutUsView;
    public TextView privacyLabel;
    public ReferralSource referralSource;
    /** The phone number a recreated screen kept, put back into its field. */
    public String savedPhoneNumber;
    /** The pending delayed server check of a field, if any. */
    public CountDownTimer requestTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
        setupScreen();
    }

    /** Lays the screen out and finds its views. */
    public abstract void setupScreen();

    /** Binds each of the form's fields. */
    public void initViews() {
        for (CareEditText field : new CareEditText[]{firstNameField, lastNameField, emailField, passwordField, birthdayField}) {
            if (field != null) {
                bindFieldListeners(field);
            }
        }
    }

    public void bindFieldListeners(CareEditText field) {
    }

    public void restoreState(Bundle savedInstanceState) {
    }

    /** The join button follows the form's validity. */
    public void updateJoinButtonState() {
    }

    public void onHearAboutUsSelected() {
    }

    /** The name a field is reported under. */
    public String getFieldLabel(int fieldId) {
        return "";
    }

    public void setButtonEnabled(Button button, boolean enabled) {
        button.setEnabled(enabled);
    }

    /**
     * Gives the field its filters (letters and spaces only, and at most maxLength characters when it is above 0);
     * after each change the field's input listener hears it and the join button follows the form.
     */
    public void configureField(final CareEditText field, boolean lettersOnly, int maxLength) {
        List<InputFilter> filters = getInputFilters(lettersOnly, maxLength);
        if (filters != null) {
            field.setFilters(filters.toArray(new InputFilter[0]));
        }
        TextViewKt.doAfterTextChanged(field, text -> {
            if (field.inputListener != null) {
                field.inputListener.afterTextChanged(text);
            }
            updateJoinButtonState();
            return Unit.INSTANCE;
        });
    }

    /** The filters of configureField; null when the field takes any text of any length. */
    public List<InputFilter> getInputFilters(boolean lettersOnly, int maxLength) {
        List<InputFilter> filters = new ArrayList<>();
        if (lettersOnly) {
            filters.add(new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    for (int i = start; i < end; i++) {
                        if (!Character.isLetter(source.charAt(i)) && !Character.isSpaceChar(source.charAt(i))) {
                            return "";
                        }
                    }
                    return null;
                }
            });
        }
        if (maxLength > 0) {
            filters.add(new InputFilter.LengthFilter(maxLength));
        }
        return filters.isEmpty() ? null : filters;
    }

    public String getFieldText(EditText field) {
        return field.getText().toString().trim();
    }

    public void focusField(EditText field) {
        field.requestFocus();
    }

    /** Checks the field after delay ms (ticking every interval ms), unless another check replaces it first. */
    public void startServerValidation(final CareEditText field, long delay, long interval) {
        if (requestTimer != null) {
            requestTimer.cancel();
        }
        requestTimer = new CountDownTimer(delay, interval) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                if (requestTimer == this) {
                    requestTimer = null;
                }
                field.validate();
                updateJoinButtonState();
            }
        }.start();
    }

    /** The list of where one may have heard of the app; the one picked is kept and told to the screen. */
    public void showHearAboutUsOptions(ReferralSource current) {
        final String[] sources = getResources().getStringArray(R.array.hear_about_us_sources);
        new AlertDialog.Builder(this).setItems(sources, (dialog, which) -> {
            referralSource = new ReferralSource(sources[which]);
            onHearAboutUsSelected();
        }).show();
    }

    /** The text (HTML, with links) of the string, with its links working. */
    public void setLinkText(TextView label, int stringId) {
        label.setText(HtmlCompat.fromHtml(getString(stringId), HtmlCompat.FROM_HTML_MODE_LEGACY));
        label.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setSelectionText(TextView view, String text) {
        view.setText(text);
    }

    public void setFieldText(EditText field, String text) {
        if (text != null) {
            field.setText(text);
        }
    }

    /** Keeps the time now under the key, or (set false) drops what the key holds. */
    public void updatePreference(String key, boolean set) {
        if (set) {
            app.resources.CareBaseApplication.getPreferences().edit().putLong(key, System.currentTimeMillis()).apply();
        } else {
            app.resources.CareBaseApplication.getPreferences().edit().remove(key).apply();
        }
    }
}
