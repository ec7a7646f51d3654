/*
 * Hoopla-styled additional-details step of eBureau verification, built on the base activity's
 * onCreate and view model. Its setupViews replaces the base one: rather than inflating the base
 * binding, it applies a ThemeHelper whose LayoutConfig names the Hoopla layout. It then adds
 * validators and text-change listeners to the mail address, date of birth and phone inputs. Each
 * text change copies all three values into the view model through saveInputs and then emits
 * inputChanged. The view model's nextEnabled turns the Next button on and off, and its
 * nextClickListener handles taps. The base binding and back-button wiring are not set up here, and
 * back presses do nothing.
 */
package com.drarivia.visitor.ui.ebureau;

import android.text.InputType;
import android.widget.Button;

import androidx.lifecycle.Observer;

import com.drarivia.patternlib.hoopla.textinput.CareTextInput;

import app.core.LayoutIds;
import app.ui.resources.StyleRes;
import app.core.ViewIds;
import analytics.AnalyticsTracker;
import com.drarivia.patternlib.hoopla.ActivityConfigBase;
import com.drarivia.patternlib.hoopla.ThemeHelper;
import app.common.design.components.validation.BirthDayValidator;
import app.common.design.components.validation.PhoneValidator;
import app.core.feature.verification.ebureau.AdditionalDetailsVerificationViewModel;
import app.core.feature.verification.validation.AddressValidator;
import app.core.util.DateUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HooplaEBureauAdditionalDetailsVerification extends EBureauAdditionalDetailsVerfication {
    /**
     * Created together with the activity and applied in setupViews, where LayoutConfig supplies
     * the Hoopla layout id.
     */
    public final ThemeHelper themeHelper = new LayoutConfig();

    /**
     * Configuration that supplies only a layout id. Every view getter returns null, every color
     * getter returns 0, and scroll changes only check the activity argument for null.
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
            return LayoutIds.additional_info_verification_hoopla;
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
     * Copies each nextEnabled value onto the button's enabled state. A null value fails the
     * not-null check and throws instead of leaving the button as it was.
     */
    public static final class NextEnabledObserver<T> implements Observer<Boolean> {
        public final Button button;

        public NextEnabledObserver(Button button) {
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
     * Bound to the mail address field. The new text is only checked for null, because saveInputs
     * rereads every field from its view.
     */
    public static final class MailAddressChangeListener extends Lambda<Unit> implements Function1<String, Unit> {
        public final HooplaEBureauAdditionalDetailsVerification activity;

        public MailAddressChangeListener(HooplaEBureauAdditionalDetailsVerification activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Unit invoke(String str) {
            Intrinsics.checkNotNullParameter(str, "it");
            this.activity.saveInputs();
            // Saving first means that anything reacting to inputChanged reads the values that were
            // just stored.
            this.activity.getViewModel().inputChanged.emit(true);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the date of birth field. It does the same work as the mail address listener: save
     * all inputs, then signal the change.
     */
    public static final class DateOfBirthChangeListener extends Lambda<Unit> implements Function1<String, Unit> {
        public final HooplaEBureauAdditionalDetailsVerification activity;

        public DateOfBirthChangeListener(HooplaEBureauAdditionalDetailsVerification activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Unit invoke(String str) {
            Intrinsics.checkNotNullParameter(str, "it");
            this.activity.saveInputs();
            this.activity.getViewModel().inputChanged.emit(true);
            return Unit.INSTANCE;
        }
    }

    /**
     * Bound to the phone field. It ignores the passed text beyond the null check and relies on
     * saveInputs to read the views.
     */
    public static final class PhoneNumberChangeListener extends Lambda<Unit> implements Function1<String, Unit> {
        public final HooplaEBureauAdditionalDetailsVerification activity;

        public PhoneNumberChangeListener(HooplaEBureauAdditionalDetailsVerification activity) {
            super(1);
            this.activity = activity;
        }

        @Override
        public Unit invoke(String str) {
            Intrinsics.checkNotNullParameter(str, "it");
            this.activity.saveInputs();
            this.activity.getViewModel().inputChanged.emit(true);
            return Unit.INSTANCE;
        }
    }

    /**
     * Empty override: system back does nothing on this step, and the base back-button listener is
     * never attached because setupViews is replaced.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void setupViews() {
        // Applies the HooplaTheme_TenderSurface style through LayoutConfig, whose layout holds the
        // views that are looked up below.
        this.themeHelper.apply(this, StyleRes.HooplaTheme_TenderSurface);
        CareTextInput careTextInput = (CareTextInput) findViewById(ViewIds.edit_text_mail_address);
        careTextInput.setValidator(new AddressValidator());
        careTextInput.getTextInputEditText().setInputType(InputType.TYPE_CLASS_TEXT | 24576);
        // DateUtil.onTextChanged is used for all three fields, not just the date one, and each
        // field gets its own listener instance tied to this activity.
        DateUtil.onTextChanged(careTextInput.getTextInputEditText(), new MailAddressChangeListener(this));
        CareTextInput careTextInput2 = (CareTextInput) findViewById(ViewIds.edit_text_dob);
        // Only the validator is set for date of birth; its input type is left as the layout
        // defines it.
        careTextInput2.setValidator(new BirthDayValidator());
        DateUtil.onTextChanged(careTextInput2.getTextInputEditText(), new DateOfBirthChangeListener(this));
        CareTextInput careTextInput3 = (CareTextInput) findViewById(ViewIds.edit_text_phone_no);
        careTextInput3.setValidator(new PhoneValidator());
        DateUtil.onTextChanged(careTextInput3.getTextInputEditText(), new PhoneNumberChangeListener(this));
        Button button = (Button) findViewById(ViewIds.next);
        // The Next button follows nextEnabled with this activity as lifecycle owner. Clicks go
        // straight to the view model's listener, so this class has no submit logic of its own.
        getViewModel().nextEnabled.observe(this, new NextEnabledObserver<>(button));
        button.setOnClickListener(getViewModel().nextClickListener);
        // Logs step 1 of eBureau verification each time setupViews runs.
        AnalyticsTracker.getInstance().logEvent("seeker-enrollment-apps", "seeker-enrollment-apps-hoopla", "eBureau Verification Step 1", "", Boolean.FALSE, null, null);
    }

    /**
     * Stores each input's current value in the matching view model field, in this order: mail
     * address, date of birth, phone number. Every change to any of the three rewrites all three;
     * for example, typing one digit into the phone field also stores the unchanged address and
     * date again. A null from getValue fails the not-null check and throws, which leaves the later
     * fields with their previous values.
     */
    public final void saveInputs() {
        AdditionalDetailsVerificationViewModel viewModel = getViewModel();
        String value = ((CareTextInput) findViewById(ViewIds.edit_text_mail_address)).getValue();
        if (viewModel != null) {
            Intrinsics.checkNotNullParameter(value, "<set-?>");
            viewModel.mailAddress = value;
            AdditionalDetailsVerificationViewModel viewModel2 = getViewModel();
            String value2 = ((CareTextInput) findViewById(ViewIds.edit_text_dob)).getValue();
            if (viewModel2 != null) {
                Intrinsics.checkNotNullParameter(value2, "<set-?>");
                viewModel2.dateOfBirth = value2;
                AdditionalDetailsVerificationViewModel viewModel3 = getViewModel();
                String value3 = ((CareTextInput) findViewById(ViewIds.edit_text_phone_no)).getValue();
                if (viewModel3 != null) {
                    Intrinsics.checkNotNullParameter(value3, "<set-?>");
                    viewModel3.phoneNumber = value3;
                    return;
                }
                throw null;
            }
            throw null;
        }
        throw null;
    }
}
