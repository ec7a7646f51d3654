/*
 * Observes live data for the attribute page, writes each emitted value back into an attribute
 * model and its views, then asks the fragment to recompute its enabled state. Each constructor
 * fixes kind and stores its arguments in the shared target, attribute and extra fields. onChanged
 * later casts those fields back to specific types, so the kind must match the constructor that was
 * used. Kind 0 handles a zip-code lookup result, kind 1 a picked pair of dates, and kind 2 (the
 * default branch) a city-state string chosen from a zip-code popover.
 */
package app.attribute2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.attribute.result.ServerStatus;
import app.attributes.DateRangeAttributeRenderer;
import app.attributes.ZipCodePopover;
import app.res.ViewIds;

import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.hoopla.calendar.TwoInputView;
import com.drarivia.patternlib.hoopla.textinput.CareAutoCompleteTextInput;
import com.drarivia.sdk.models.Attribute;
import com.drarivia.sdk.models.AttributeValueDateRange;
import com.drarivia.sdk.models.AttributeValueZipCode;
import com.drarivia.sdk.models.AttributeZipCodeResult;

import kotlin.Pair;

import java.text.DateFormat;
import java.text.ParseException;
import java.time.LocalDate;
import java.util.Date;

public final class AttributeValueObserver implements Observer
{
    // Selects which of the three callbacks this instance performs.
    public final int kind;
    /**
     * Holds the view-side object: a date range renderer for kind 1, a layout for kind 0, a text
     * input for kind 2.
     */
    public final Object target;
    public final Attribute attribute;
    /**
     * Holds the helper each kind needs: the two-input date view for kind 1, the live data to
     * detach from for kind 0, the popover for kind 2.
     */
    public final Object extra;
    public final AttributePageFragment attributePageFragment;
    public final AttributeMode mode;
    
    public AttributeValueObserver(final AttributeValueDateRange attributeDateRange, final DateRangeAttributeRenderer renderer, final TwoInputView twoInputView, final AttributePageFragment attributePageFragment, final AttributeMode mode) {
        this.kind = 1;
        this.attribute = attributeDateRange;
        this.target = renderer;
        this.extra = twoInputView;
        this.attributePageFragment = attributePageFragment;
        this.mode = mode;
    }
    
    /**
     * Kind 0: the live data is kept so onChanged can remove the fragment's observers from it once
     * a result has been handled.
     */
    public AttributeValueObserver(final AttributeValueZipCode attributeZipCode, final LinearLayout linearLayout, final AttributePageFragment attributePageFragment, final AttributeMode mode, final MutableLiveData liveData) {
        this.kind = 0;
        this.attribute = attributeZipCode;
        this.target = linearLayout;
        this.attributePageFragment = attributePageFragment;
        this.mode = mode;
        this.extra = liveData;
    }
    
    /**
     * Kind 2: the popover's zipCode field supplies the zip code that goes with the city-state
     * string it emits.
     */
    public AttributeValueObserver(final CareAutoCompleteTextInput careAutoCompleteTextInput, final AttributeValueZipCode attributeZipCode, final ZipCodePopover zipCodePopover, final AttributePageFragment attributePageFragment, final AttributeMode mode) {
        this.kind = 2;
        this.target = careAutoCompleteTextInput;
        this.attribute = attributeZipCode;
        this.extra = zipCodePopover;
        this.attributePageFragment = attributePageFragment;
        this.mode = mode;
    }
    
    @Override
    public final void onChanged(final Object o) {
        switch (this.kind) {
            default: {
                // Kind 2 expects a String. The input is first set to the raw string, then replaced
                // by the city-state, a space and the zip code read back from the model. For
                // example, city-state "A" with zip "B" shows "A B".
                final CareAutoCompleteTextInput careAutoCompleteTextInput = (CareAutoCompleteTextInput)this.target;
                final AttributeValueZipCode attributeValueZipCode = (AttributeValueZipCode)this.attribute;
                final ZipCodePopover zipCodePopover = (ZipCodePopover)this.extra;
                final AttributePageFragment attributePageFragment = this.attributePageFragment;
                final AttributeMode attributeMode = this.mode;
                final String s = (String)o;
                careAutoCompleteTextInput.getTextInputEditText().setText(s);
                attributeValueZipCode.setMZipCode(zipCodePopover.zipCode);
                attributeValueZipCode.setMCityState(s);
                final StringBuilder sb = new StringBuilder();
                sb.append(attributeValueZipCode.getMCityState());
                sb.append(" ");
                sb.append(attributeValueZipCode.getMZipCode());
                careAutoCompleteTextInput.getTextInputEditText().setText(sb.toString());
                attributePageFragment.hideKeyboard(careAutoCompleteTextInput);
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode);
                return;
            }
            case 0: {
                final AttributeValueZipCode attributeValueZipCode = (AttributeValueZipCode)this.attribute;
                final LinearLayout linearLayout = (LinearLayout)this.target;
                final AttributePageFragment attributePageFragment = this.attributePageFragment;
                final AttributeMode attributeMode = this.mode;
                final MutableLiveData mutableLiveData = (MutableLiveData)this.extra;
                final AttributeZipCodeResult attributeZipCodeResult = (AttributeZipCodeResult)o;
                ServerStatus statusCode;
                // A null result leaves statusCode null, which fails the OK test below and takes
                // the invalid-zip branch.
                if (attributeZipCodeResult != null) {
                    statusCode = attributeZipCodeResult.getStatusCode();
                }
                else {
                    statusCode = null;
                }
                // Only ServerStatus.OK counts as a valid zip. It hides the error text (INVISIBLE,
                // so it keeps its layout space), removes the location pill, shows the check icon
                // and clears the error to an empty string. Any other status, or none, does the
                // opposite and stores "Invalid zip code".
                if (statusCode == ServerStatus.OK) {
                    // On OK the model takes both city-state and zip from the returned value; if
                    // that value is missing, both are set to null.
                    final AttributeValueZipCode resultCityState = attributeZipCodeResult.getAttributeValueZipCode();
                    String mCityState;
                    if (resultCityState != null) {
                        mCityState = resultCityState.getMCityState();
                    }
                    else {
                        mCityState = null;
                    }
                    attributeValueZipCode.setMCityState(mCityState);
                    final AttributeValueZipCode resultZipCode = attributeZipCodeResult.getAttributeValueZipCode();
                    String mZipCode;
                    if (resultZipCode != null) {
                        mZipCode = resultZipCode.getMZipCode();
                    }
                    else {
                        mZipCode = null;
                    }
                    attributeValueZipCode.setMZipCode(mZipCode);
                    ((TextView)linearLayout.findViewById(ViewIds.invalid_zip_error)).setVisibility(View.INVISIBLE);
                    ((CustomTextView)linearLayout.findViewById(ViewIds.use_my_location_pill)).setVisibility(View.GONE);
                    ((ImageView)linearLayout.findViewById(ViewIds.valid_zip_check_icn)).setVisibility(View.VISIBLE);
                    attributeValueZipCode.setMError("");
                }
                else {
                    ((TextView)linearLayout.findViewById(ViewIds.invalid_zip_error)).setVisibility(View.VISIBLE);
                    ((CustomTextView)linearLayout.findViewById(ViewIds.use_my_location_pill)).setVisibility(View.VISIBLE);
                    ((ImageView)linearLayout.findViewById(ViewIds.valid_zip_check_icn)).setVisibility(View.GONE);
                    attributeValueZipCode.setMError("Invalid zip code");
                }
                attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode);
                // Removes the observers registered on this live data with the fragment as owner,
                // so a later emission does not run this handling again.
                mutableLiveData.removeObservers(attributePageFragment);
                return;
            }
            case 1: {
                // Kind 1 expects a kotlin Pair holding a LocalDate start and end.
                final AttributeValueDateRange attributeValueDateRange = (AttributeValueDateRange)this.attribute;
                final DateRangeAttributeRenderer dateRangeAttributeRenderer = (DateRangeAttributeRenderer)this.target;
                final AttributePageFragment attributePageFragment = this.attributePageFragment;
                final AttributeMode attributeMode = this.mode;
                final Pair timeSlot = (Pair)o;
                Date parse = null;
                try {
                    // A null pair does nothing at all, not even an enabled-state update.
                    if (timeSlot != null) {
                        final LocalDate startDate = (LocalDate)timeSlot.getFirst();
                        final DateFormat dateFormat = dateRangeAttributeRenderer.dateFormat;
                        Date startParse;
                        if (startDate != null) {
                            // LocalDate's text form is ISO year, month and day joined by hyphens,
                            // so the renderer's dateFormat must parse that pattern or a
                            // ParseException is raised.
                            startParse = dateFormat.parse(String.valueOf(startDate));
                        }
                        else {
                            startParse = null;
                        }
                        attributeValueDateRange.setMStartDate(startParse);
                        final LocalDate endDate = (LocalDate)timeSlot.getSecond();
                        // parse is still null here, so a null end date clears the model's end
                        // date; a null start likewise stores null above.
                        if (endDate != null) {
                            parse = dateFormat.parse(String.valueOf(endDate));
                        }
                        attributeValueDateRange.setMEndDate(parse);
                        // Only after both model dates are set are the two-input view redrawn and
                        // the fragment's secondary and tertiary live data given the new start and
                        // end.
                        DateRangeAttributeRenderer.bindDateRangeText(attributeValueDateRange, (TwoInputView)this.extra);
                        attributePageFragment.secondaryLiveData.setValue(attributeValueDateRange.getMStartDate());
                        attributePageFragment.tertiaryLiveData.setValue(attributeValueDateRange.getMEndDate());
                        attributePageFragment.updateEnabledState(AttributePageEvent.ATTRIBUTE_UPDATED, attributeMode);
                    }
                }
                catch (final ParseException e) {
                    // The ParseException leaves unchanged through sneakyThrow; the throw here only
                    // ends the branch for Java's reachability rules, since sneakyThrow never
                    // returns normally.
                    throw sneakyThrow(e);
                }
                return;
            }
        }
    }
    
    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The cast to T is erased at run time, so it cannot fail and the same exception object is
        // thrown.
        throw (T)thrown;
    }
}
