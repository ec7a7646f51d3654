/*
 * Hoopla-styled personal-info step of eBureau verification. setUpBinding applies a ThemeHelper
 * whose LayoutConfig names the Hoopla layout. It then gives each of seven inputs (first name, last
 * name, mailing address, zip code, date of birth, phone, email) a validator, a FieldChangeListener
 * and a focus listener that scrolls the field to the top of the scroll view. Any text change calls
 * saveInputs, which copies all seven values into the PersonalInfoVerificationViewModel, and then
 * emits inputChanged. The model's nextEnabled drives the Next button, and its nextClickListener
 * handles taps. Back presses do nothing, and an analytics event marks step 2.
 */
package com.drarivia.visitor.ui.ebureau;

import android.text.InputType;
import android.view.View;
import android.widget.Button;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;
import com.google.android.material.textfield.TextInputEditText;

import app.core.LayoutIds;
import app.ui.resources.StyleRes;
import app.core.ViewIds;
import analytics.AnalyticsTracker;
import app.core.ViewIds;
import com.drarivia.patternlib.hoopla.ActivityConfigBase;
import com.drarivia.patternlib.hoopla.ThemeHelper;
import app.common.design.components.validation.BirthDayValidator;
import app.common.design.components.validation.EmailValidator;
import app.common.design.components.validation.PhoneValidator;
import app.core.feature.verification.ebureau.PersonalInfoVerificationViewModel;
import app.core.feature.verification.validation.AddressValidator;
import app.core.feature.verification.validation.FirstNameValidator;
import app.core.feature.verification.validation.LastNameValidator;
import app.core.feature.verification.validation.ZipCodeValidator;
import app.core.util.DateUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HooplaEBureauPersonalInfoVerification extends EBureauPersonalInfoVerfification {
    /**
     * Created together with the activity and applied first in setUpBinding, where LayoutConfig
     * supplies the Hoopla personal-info layout id.
     */
    public final ThemeHelper themeHelper = new LayoutConfig();

    /**
     * Configuration that supplies only a layout id. All view getters return null, all color
     * getters return 0, and scroll changes only check the activity for null.
     */
    public final class LayoutConfig extends ActivityConfigBase {
        @Override
        public void onScrollChanged(androidx.appcompat.app.AppCompatActivity activity, float offset) {
            Intrinsics.checkNotNullParameter(activity, "activity");
        }

        @Override
        public android.view.View getTopBarView() {
            return null;
        }

        @Override
        public int getTopBarColor() {
            return 0;
        }

        @Override
        public int getLayoutId() {
            return LayoutIds.personal_info_verification_hoopla;
        }

        @Override
        public int getBackgroundColor() {
            return 0;
        }

        @Override
        public android.view.View getHeaderView() {
            return null;
        }

        @Override
        public int getHeaderColor() {
            return 0;
        }

        @Override
        public android.view.View getFooterView() {
            return null;
        }

        @Override
        public int getFooterColor() {
            return 0;
        }

        @Override
        public android.view.View getOverlayView() {
            return null;
        }

        @Override
        public int getOverlayColor() {
            return 0;
        }
    }

    /**
     * One listener class for every watched field; field 0 to 6 picks nothing different, since
     * every case saves all inputs and signals inputChanged. Any other index throws.
     */
    public static final class FieldChangeListener extends Lambda<Unit> implements Function1<String, Unit> {
        /**
         * Index chosen in setUpBinding: 0 first name, 1 last name, 2 mailing address, 6 zip code,
         * 3 date of birth, 4 phone, 5 email. It only selects a switch case.
         */
        public final int field;
        /**
         * Activity whose views are read and whose view model receives the saved values and the
         * inputChanged signal.
         */
        public final HooplaEBureauPersonalInfoVerification activity;

        public FieldChangeListener(int field, HooplaEBureauPersonalInfoVerification activity) {
            super(1);
            this.field = field;
            this.activity = activity;
        }

        @Override
        public Unit invoke(String str) {
            // Every watched field, the zip code included, saves all inputs and emits
            // inputChanged.
            switch (this.field) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    Intrinsics.checkNotNullParameter(str, "it");
                    // The passed text is not used beyond the null check, because saveInputs reads
                    // all seven views again. This keeps the model consistent even when several
                    // fields change before it reacts.
                    saveInputs(this.activity);
                    // inputChanged is emitted only after saving, so anything that reacts to it
                    // sees all seven current values.
                    this.activity.getViewModel().inputChanged.emit(true);
                    return Unit.INSTANCE;
                default:
                    throw null;
            }
        }
    }

    /**
     * Copies each nextEnabled value onto the Next button's enabled state. A null value fails the
     * not-null check and throws.
     */
    public static final class NextButtonStateObserver<T> implements Observer<Boolean> {
        public final Button button;

        public NextButtonStateObserver(Button button) {
            this.button = button;
        }

        @Override
        public void onChanged(Boolean bool) {
            Boolean bool2 = bool;
            Button target = this.button;
            Intrinsics.checkNotNullExpressionValue(bool2, "it");
            target.setEnabled(bool2.booleanValue());
        }
    }

    /**
     * Static helper that takes the activity explicitly, so FieldChangeListener can call it. It
     * assigns each input's value to the view model in this order: first name, last name, mailing
     * address, zip code, date of birth, phone, email. Every value passes a not-null check before
     * it is assigned, so a null from getValue throws and leaves the later fields with their
     * previous values.
     */
    public static final void saveInputs(HooplaEBureauPersonalInfoVerification hooplaEBureauPersonalInfoVerification) {
        // getViewModel is called again before each field, and each call returns the same
        // activity-scoped model.
        PersonalInfoVerificationViewModel viewModel = hooplaEBureauPersonalInfoVerification.getViewModel();
        String value = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_first_name)).getValue();
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            viewModel.firstName = value;
            PersonalInfoVerificationViewModel viewModel2 = hooplaEBureauPersonalInfoVerification.getViewModel();
            String value2 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_last_name)).getValue();
            if (viewModel2 != null) {
                Intrinsics.checkNotNullParameter(value2, "<set-?>");
                viewModel2.lastName = value2;
                PersonalInfoVerificationViewModel viewModel3 = hooplaEBureauPersonalInfoVerification.getViewModel();
                String value3 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_mailing_address)).getValue();
                if (viewModel3 != null) {
                    Intrinsics.checkNotNullParameter(value3, "<set-?>");
                    viewModel3.mailingAddress = value3;
                    PersonalInfoVerificationViewModel viewModel4 = hooplaEBureauPersonalInfoVerification.getViewModel();
                    // The zip code is stored fourth here, matching the order in which setUpBinding
                    // wires the fields, even though its listener index is 6.
                    String value4 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_zip_code)).getValue();
                    if (viewModel4 != null) {
                        Intrinsics.checkNotNullParameter(value4, "<set-?>");
                        viewModel4.zipCode = value4;
                        PersonalInfoVerificationViewModel viewModel5 = hooplaEBureauPersonalInfoVerification.getViewModel();
                        String value5 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_dob)).getValue();
                        if (viewModel5 != null) {
                            Intrinsics.checkNotNullParameter(value5, "<set-?>");
                            viewModel5.dateOfBirth = value5;
                            PersonalInfoVerificationViewModel viewModel6 = hooplaEBureauPersonalInfoVerification.getViewModel();
                            String value6 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_phone_no)).getValue();
                            if (viewModel6 != null) {
                                Intrinsics.checkNotNullParameter(value6, "<set-?>");
                                viewModel6.phoneNumber = value6;
                                PersonalInfoVerificationViewModel viewModel7 = hooplaEBureauPersonalInfoVerification.getViewModel();
                                String value7 = ((CareTextInput) hooplaEBureauPersonalInfoVerification.findViewById(ViewIds.edit_text_email_address)).getValue();
                                if (viewModel7 != null) {
                                    Intrinsics.checkNotNullParameter(value7, "<set-?>");
                                    viewModel7.emailAddress = value7;
                                    return;
                                }
                                throw null;
                            }
                            throw null;
                        }
                        throw null;
                    }
                    throw null;
                }
                throw null;
            }
            throw null;
        }
        throw null;
    }

    /**
     * Replaces any focus-change listener already on the field. Only gaining focus does anything;
     * losing focus does nothing.
     */
    public final void addFocusScrollListener(final TextInputEditText textInputEditText) {
        textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // The scroll view is looked up again on each gain of focus rather than cached.
                    final NestedScrollView scrollView = (NestedScrollView) HooplaEBureauPersonalInfoVerification.this.findViewById(ViewIds.nestedScrollView);
                    // Both positions are taken in screen coordinates, so they can be compared
                    // directly.
                    final int[] scrollViewLocation = {0, 0};
                    scrollView.getLocationOnScreen(scrollViewLocation);
                    final int[] fieldLocation = {0, 0};
                    // Both positions are read at the moment focus changes, before the scroll is
                    // posted, so the later scroll uses the layout as it was at focus time.
                    textInputEditText.getLocationOnScreen(fieldLocation);
                    // Brings the focused field up to the top edge of the scroll view.
                    scrollView.post(new Runnable() {
                        @Override
                        public final void run() {
                            // The scroll is posted to the scroll view's queue, so it runs after
                            // the current focus event has finished.
                            Intrinsics.checkNotNullExpressionValue(scrollView, "nestedScrollView");
                            // Worked example: scroll view top at 200 on screen, field top at 650,
                            // scrollY 100 gives a target of 100 + 650 - 200 = 550. A field already
                            // at the top gives a difference of 0 and leaves the scroll position
                            // unchanged.
                            scrollView.smoothScrollTo(0, scrollView.getScrollY() + fieldLocation[1] - scrollViewLocation[1]);
                        }
                    });
                }
            }
        });
    }

    /**
     * Empty override: system back is ignored on this step.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Overrides the parent's binding hook and replaces it completely: the theme helper sets the
     * layout, and all wiring is done by looking up views directly.
     */
    @Override
    public void setUpBinding() {
        // Runs before any findViewById so that the views looked up below come from the Hoopla
        // layout that LayoutConfig names.
        this.themeHelper.apply(this, StyleRes.HooplaTheme_TenderSurface);
        CareTextInput careTextInput = (CareTextInput) findViewById(ViewIds.edit_text_first_name);
        careTextInput.setValidator(new FirstNameValidator());
        // Text input with both the word and the sentence capitalization flags. The last name and
        // mailing address fields get the same combination.
        careTextInput.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        DateUtil.onTextChanged(careTextInput.getTextInputEditText(), new FieldChangeListener(0, this));
        // Every field that gets a change listener also gets the focus-scroll listener, so focusing
        // any of the seven brings it to the top of the scroll view.
        addFocusScrollListener(careTextInput.getTextInputEditText());
        CareTextInput careTextInput2 = (CareTextInput) findViewById(ViewIds.edit_text_last_name);
        careTextInput2.setValidator(new LastNameValidator());
        careTextInput2.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        DateUtil.onTextChanged(careTextInput2.getTextInputEditText(), new FieldChangeListener(1, this));
        addFocusScrollListener(careTextInput2.getTextInputEditText());
        CareTextInput careTextInput3 = (CareTextInput) findViewById(ViewIds.edit_text_mailing_address);
        careTextInput3.setValidator(new AddressValidator());
        careTextInput3.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        DateUtil.onTextChanged(careTextInput3.getTextInputEditText(), new FieldChangeListener(2, this));
        addFocusScrollListener(careTextInput3.getTextInputEditText());
        CareTextInput careTextInput4 = (CareTextInput) findViewById(ViewIds.edit_text_zip_code);
        careTextInput4.setValidator(new ZipCodeValidator());
        // The zip code field accepts numbers only.
        careTextInput4.getTextInputEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
        // The zip code is wired fourth but uses index 6. The index only selects a switch case, and
        // every case behaves the same.
        DateUtil.onTextChanged(careTextInput4.getTextInputEditText(), new FieldChangeListener(6, this));
        addFocusScrollListener(careTextInput4.getTextInputEditText());
        // Date of birth and phone keep the layout's input type; only their validator and listeners
        // are set here.
        CareTextInput careTextInput5 = (CareTextInput) findViewById(ViewIds.edit_text_dob);
        careTextInput5.setValidator(new BirthDayValidator());
        DateUtil.onTextChanged(careTextInput5.getTextInputEditText(), new FieldChangeListener(3, this));
        addFocusScrollListener(careTextInput5.getTextInputEditText());
        CareTextInput careTextInput6 = (CareTextInput) findViewById(ViewIds.edit_text_phone_no);
        careTextInput6.setValidator(new PhoneValidator());
        DateUtil.onTextChanged(careTextInput6.getTextInputEditText(), new FieldChangeListener(4, this));
        addFocusScrollListener(careTextInput6.getTextInputEditText());
        CareTextInput careTextInput7 = (CareTextInput) findViewById(ViewIds.edit_text_email_address);
        // The email-address input type brings up an email keyboard.
        careTextInput7.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        careTextInput7.setValidator(new EmailValidator());
        DateUtil.onTextChanged(careTextInput7.getTextInputEditText(), new FieldChangeListener(5, this));
        addFocusScrollListener(careTextInput7.getTextInputEditText());
        Button button = (Button) findViewById(ViewIds.next);
        // The Next button follows nextEnabled with this activity as lifecycle owner. Clicks go
        // straight to the view model's listener, so submitting is handled by the view model.
        getViewModel().nextEnabled.observe(this, new NextButtonStateObserver<>(button));
        button.setOnClickListener(getViewModel().nextClickListener);
        AnalyticsTracker tracker = AnalyticsTracker.getInstance();
        // Logs step 2 of eBureau verification each time setUpBinding runs, after all fields and
        // the button are wired.
        tracker.logEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "eBureau Verification Step 2", "", Boolean.FALSE, null, null);
    }
}
