/*
 * Fills one of two profile sections, chosen by attribute key, with a provider's screening and
 * verification status taken from the shared ProfileViewModel. inflate picks a layout for the key
 * and caches it. bind then gets the activity-scoped view model, shows or hides background-check
 * views or sets on-file labels, and attaches click listeners. Each click becomes a ProfileEvent
 * posted on the view model's events stream. Some clicks first store the chosen check type in
 * selectedCheckType, so whoever receives the event can read it. The screenings path also builds a
 * body text whose linked phrases post their own events.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.LinkEnabledTextView;

import shared.app.pattern.form.binding.AttributeBinder;
import g.a.a.w.Session;
import care.model.ProviderProfile;
import com.drarivia.patternlib.SingleLiveEvent;
import shared.app.profile.ColorRes;
import shared.app.profile.DrawableRes;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import shared.app.profile.StringRes;
import app.core.profile.events.ProfileEvent;
import shared.app.profile.viewmodel.ProfileViewModel;
import app.core.util.DateUtil;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps a single cached root view, so one instance serves one section. The fragment reference
 * supplies strings, a context and the activity used for the view-model lookup.
 */
public final class VerificationsViewAdapter extends AttributePlaceHolderViewAdapter {
    /**
     * Stays null until inflate recognises a key. Once set, inflate returns it for every later key,
     * whatever that key is. It is also reachable through getView and setView, so setting it back
     * to null makes the next inflate build a new layout.
     */
    public View view;
    public final ProviderProfileViewFragment mFragment;

    public VerificationsViewAdapter(ProviderProfileViewFragment providerProfileViewFragment) {
        super(providerProfileViewFragment);
        this.mFragment = providerProfileViewFragment;
    }

    @Override
    public void bindHandlers(String str, AttributeBinder.AttributeMode attributeMode, View view2) {
    }

    @Override
    public void updateBoundData(String str, AttributeBinder.AttributeMode attributeMode) {
    }

    public final View getView() {
        return this.view;
    }

    public final void setView(View view2) {
        this.view = view2;
    }

    @Override
    public View inflate(Context context, String str, AttributeBinder.AttributeMode attributeMode) {
        // The layout is inflated once and reused afterwards
        View view2 = this.view;
        if (view2 != null) {
            return view2;
        }
        // The hash comparison only narrows the choice, and equals confirms the exact key. Any key
        // other than attr_screenings or attr_safety leaves view null and returns null, so a later
        // call can still inflate.
        int hashCode = str.hashCode();
        if (hashCode != -127180576) {
            if (hashCode == 220502603 && str.equals("attr_screenings")) {
                this.view = LayoutInflater.from(context).inflate(LayoutRes2.profile_screenings_and_verifications, null, false);
            }
        } else if (str.equals("attr_safety")) {
            this.view = LayoutInflater.from(context).inflate(LayoutRes2.profile_safety_and_verifications, null, false);
        }
        return this.view;
    }

    @Override
    public void bind(String str, AttributeBinder.AttributeMode attributeMode, View view2) {
        // The view model comes from the activity's ViewModelProvider, so this adapter shares one
        // ProfileViewModel with anything else that uses the same activity and factory. When
        // getActivity returns null, the code below uses whatever view model the base class already
        // holds.
        FragmentActivity activity = this.mFragment.getActivity();
        if (activity != null) {
            ViewModel model = new ViewModelProvider(activity, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) model);
        }
        int hashCode = str.hashCode();
        if (hashCode != -127180576) {
            if (hashCode == 220502603 && str.equals("attr_screenings")) {
                ProviderProfile providerProfile = getMViewModel().providerProfile;
                // A null profile yields a null Boolean, which the if below treats as false. The
                // same holds for every Boolean flag read this way in this class.
                Boolean hasBackgroundCheck = providerProfile != null ? providerProfile.mHasBgc : null;
                // With a background check, the date line is filled and shown together with the
                // check icon, the title and the footer. Without one, those four views are hidden
                // and the date text is not written.
                if (Boolean.TRUE.equals(hasBackgroundCheck)) {
                    ProviderProfile providerProfile2 = getMViewModel().providerProfile;
                    // The formatted date becomes the format argument of the carecheck_date string.
                    // The pattern passed here is M/d/yy.
                    String checkDate = DateUtil.formatDate(providerProfile2 != null ? providerProfile2.careCheckDate : null, "M/d/yy");
                    TextView textView = (CustomTextView) view2.findViewById(IdRes.bgc_check_date);
                    textView.setText(this.mFragment.getString(StringRes.carecheck_date, checkDate));
                    TextView textView2 = (CustomTextView) view2.findViewById(IdRes.bgc_check_date);
                    textView2.setVisibility(View.VISIBLE);
                    ImageView imageView = (ImageView) view2.findViewById(IdRes.icon_check);
                    imageView.setVisibility(View.VISIBLE);
                    TextView textView3 = (CustomTextView) view2.findViewById(IdRes.title_check);
                    textView3.setVisibility(View.VISIBLE);
                    TextView textView4 = (LinkEnabledTextView) view2.findViewById(IdRes.footer_info);
                    textView4.setVisibility(View.VISIBLE);
                } else {
                    ImageView imageView = (ImageView) view2.findViewById(IdRes.icon_check);
                    imageView.setVisibility(View.GONE);
                    TextView textView = (CustomTextView) view2.findViewById(IdRes.bgc_check_date);
                    textView.setVisibility(View.GONE);
                    TextView textView2 = (CustomTextView) view2.findViewById(IdRes.title_check);
                    textView2.setVisibility(View.GONE);
                    TextView textView3 = (LinkEnabledTextView) view2.findViewById(IdRes.footer_info);
                    textView3.setVisibility(View.GONE);
                }
                ((LinkEnabledTextView) view2.findViewById(IdRes.footer_info)).setOnClickListener(new FooterInfoClickListener(this));
                // The footer listener is attached whether or not the footer is visible.
                // initScreeningAndVerifications then reads the same profile flag again to choose
                // the body text.
                initScreeningAndVerifications(view2, getMViewModel());
            }
        } else if (str.equals("attr_safety")) {
            // The motor vehicle record and the criminal record check are handled the same way,
            // each on its own pair of views: a status label and a request button.
            ProviderProfile providerProfile = getMViewModel().providerProfile;
            Boolean hasMotorVehicleRecord = providerProfile != null ? providerProfile.isMvrOnFile() : null;
            // When on file, the label reads on_file in white on a green rectangle and the button
            // reads request. When not on file, the label reads not_on_file and the button reads
            // purchase.
            if (Boolean.TRUE.equals(hasMotorVehicleRecord)) {
                TextView textView = (CustomTextView) view2.findViewById(IdRes.mvrc_on_file);
                textView.setText(this.mFragment.getString(StringRes.on_file));
                TextView textView2 = (CustomTextView) view2.findViewById(IdRes.mvrc_on_file);
                Context context = this.mFragment.getContext();
                textView2.setTextColor(ContextCompat.getColor(context, ColorRes.white));
                ((CustomTextView) view2.findViewById(IdRes.mvrc_on_file)).setBackgroundResource(DrawableRes.green_filled_rectangle);
                TextView textView3 = (CustomTextView) view2.findViewById(IdRes.request_mvrc);
                textView3.setText(this.mFragment.getText(StringRes.request));
            } else {
                TextView textView4 = (CustomTextView) view2.findViewById(IdRes.mvrc_on_file);
                textView4.setText(this.mFragment.getString(StringRes.not_on_file));
                TextView textView5 = (CustomTextView) view2.findViewById(IdRes.request_mvrc);
                textView5.setText(this.mFragment.getText(StringRes.purchase));
            }
            ProviderProfile providerProfile2 = getMViewModel().providerProfile;
            Boolean hasCriminalRecordCheck = providerProfile2 != null ? providerProfile2.isCrcOnFile() : null;
            if (Boolean.TRUE.equals(hasCriminalRecordCheck)) {
                TextView textView6 = (CustomTextView) view2.findViewById(IdRes.crc_on_file);
                textView6.setText(this.mFragment.getString(StringRes.on_file));
                TextView textView7 = (CustomTextView) view2.findViewById(IdRes.crc_on_file);
                Context context2 = this.mFragment.getContext();
                textView7.setTextColor(ContextCompat.getColor(context2, ColorRes.white));
                ((CustomTextView) view2.findViewById(IdRes.crc_on_file)).setBackgroundResource(DrawableRes.green_filled_rectangle);
                TextView textView8 = (CustomTextView) view2.findViewById(IdRes.request_crc);
                textView8.setText(this.mFragment.getText(StringRes.request));
            } else {
                TextView textView9 = (CustomTextView) view2.findViewById(IdRes.crc_on_file);
                textView9.setText(this.mFragment.getString(StringRes.not_on_file));
                TextView textView10 = (CustomTextView) view2.findViewById(IdRes.request_crc);
                textView10.setText(this.mFragment.getText(StringRes.purchase));
            }
            ((CustomTextView) view2.findViewById(IdRes.request_mvrc)).setOnClickListener(new MotorVehicleRecordRequestClickListener(this, view2));
            ((CustomTextView) view2.findViewById(IdRes.request_crc)).setOnClickListener(new CriminalRecordCheckRequestClickListener(this, view2));
            ((CustomTextView) view2.findViewById(IdRes.bgc_options_view_all)).setOnClickListener(new ViewAllOptionsClickListener(this, view2));
        }
    }

    /**
     * Posts ShowScreeningsInfo on every footer tap. It reads the view model through the adapter at
     * click time, so if a later bind replaced the view model, the event goes to the new one.
     */
    private static final class FooterInfoClickListener implements View.OnClickListener {
        public final VerificationsViewAdapter adapter;

        public FooterInfoClickListener(VerificationsViewAdapter verificationsViewAdapter) {
            this.adapter = verificationsViewAdapter;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.getMViewModel().events.setValue(ProfileEvent.ShowScreeningsInfo.INSTANCE);
        }
    }

    /**
     * Handles the motor vehicle record button. It first stores the localized mvr string in
     * selectedCheckType, then posts ShowBackgroundCheckOptions carrying the button's current text,
     * which bind set to request or purchase. Because of this order, the type is already set when
     * the event is delivered.
     */
    private static final class MotorVehicleRecordRequestClickListener implements View.OnClickListener {
        public final View rootView;
        public final VerificationsViewAdapter adapter;

        public MotorVehicleRecordRequestClickListener(VerificationsViewAdapter verificationsViewAdapter, View view) {
            this.adapter = verificationsViewAdapter;
            this.rootView = view;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.getMViewModel().selectedCheckType = this.adapter.mFragment.getContext().getString(StringRes.mvr);
            SingleLiveEvent<ProfileEvent> singleLiveEvent = this.adapter.getMViewModel().events;
            AppCompatTextView appCompatTextView = (CustomTextView) this.rootView.findViewById(IdRes.request_mvrc);
            String text = appCompatTextView.getText().toString();
            singleLiveEvent.setValue(new ProfileEvent.ShowBackgroundCheckOptions(text));
        }
    }

    /**
     * Same flow as the motor vehicle listener, but with the crc string as the selected type and
     * the request_crc button text as the label.
     */
    private static final class CriminalRecordCheckRequestClickListener implements View.OnClickListener {
        public final View rootView;
        public final VerificationsViewAdapter adapter;

        public CriminalRecordCheckRequestClickListener(VerificationsViewAdapter verificationsViewAdapter, View view) {
            this.adapter = verificationsViewAdapter;
            this.rootView = view;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.getMViewModel().selectedCheckType = this.adapter.mFragment.getContext().getString(StringRes.crc);
            SingleLiveEvent<ProfileEvent> singleLiveEvent = this.adapter.getMViewModel().events;
            AppCompatTextView appCompatTextView = (CustomTextView) this.rootView.findViewById(IdRes.request_crc);
            String text = appCompatTextView.getText().toString();
            singleLiveEvent.setValue(new ProfileEvent.ShowBackgroundCheckOptions(text));
        }
    }

    /**
     * Opens the full options list. It sets selectedCheckType to an empty string, so no type chosen
     * by an earlier button tap remains, and takes the label from the view-all button's text.
     */
    private static final class ViewAllOptionsClickListener implements View.OnClickListener {
        public final View rootView;
        public final VerificationsViewAdapter adapter;

        public ViewAllOptionsClickListener(VerificationsViewAdapter verificationsViewAdapter, View view) {
            this.adapter = verificationsViewAdapter;
            this.rootView = view;
        }

        @Override
        public final void onClick(View view) {
            this.adapter.getMViewModel().selectedCheckType = "";
            SingleLiveEvent<ProfileEvent> singleLiveEvent = this.adapter.getMViewModel().events;
            AppCompatTextView appCompatTextView = (CustomTextView) this.rootView.findViewById(IdRes.bgc_options_view_all);
            String text = appCompatTextView.getText().toString();
            singleLiveEvent.setValue(new ProfileEvent.ShowBackgroundCheckOptions(text));
        }
    }

    /**
     * Builds the clickable body text of the screenings section. If the session singleton does not
     * allow viewing screenings, it returns at once and the body view keeps whatever text and
     * visibility it already had.
     */
    private final void initScreeningAndVerifications(View view, final ProfileViewModel profileViewModel) {
        LinkEnabledTextView linkEnabledTextView = (LinkEnabledTextView) view.findViewById(IdRes.bgc_Content);
        Session session = Session.singleton();
        if (!session.canViewScreenings()) {
            return;
        }
        ProviderProfile providerProfile = profileViewModel.providerProfile;
        Boolean hasBackgroundCheck = providerProfile != null ? providerProfile.mHasBgc : null;
        // The two branches differ only in which body string and which link phrases they use: two
        // phrases with a background check, one without.
        if (Boolean.TRUE.equals(hasBackgroundCheck)) {
            linkEnabledTextView.setText(StringRes.bgc_screening_body);
            linkEnabledTextView.linkSpans.clear();
            linkEnabledTextView.setOnTextLinkClickListener(new LinkEnabledTextView.OnTextLinkClickListener() {
                @Override
                public final void onTextLinkClick(View view2, String str) {
                    // Clicks are matched by exact phrase text, so these literals must stay
                    // identical to the entries passed to linkify below. A string matching neither
                    // phrase does nothing. Running your own check clears selectedCheckType and
                    // posts ShowBackgroundCheckOptions with an empty label.
                    if (Objects.equals(str, "run your own background check")) {
                        profileViewModel.selectedCheckType = "";
                        profileViewModel.events.setValue(new ProfileEvent.ShowBackgroundCheckOptions(""));
                    } else if (Objects.equals(str, "follow our 5 steps to hiring safely.")) {
                        profileViewModel.events.setValue(ProfileEvent.ShowSafetyCenter.INSTANCE);
                    }
                }
            });
            // Each phrase is looked for inside the bgc_screening_body text handed to linkify. The
            // same literals appear in the click listener above.
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("run your own background check");
            arrayList.add("follow our 5 steps to hiring safely.");
            linkEnabledTextView.linkify(this.mFragment.getString(StringRes.bgc_screening_body), arrayList);
            Context context = this.mFragment.getContext();
            linkEnabledTextView.setLinkColor(ContextCompat.getColor(context, ColorRes.pl_link_color));
            MovementMethod movementMethod = linkEnabledTextView.getMovementMethod();
            // Clickable spans only react to touches under a LinkMovementMethod. One is installed
            // only when the view has none and its links are clickable, so an existing
            // LinkMovementMethod is never replaced.
            if (!(movementMethod instanceof LinkMovementMethod) && linkEnabledTextView.getLinksClickable()) {
                linkEnabledTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        } else {
            linkEnabledTextView.setText(StringRes.bgc_screening_body_without_carecheck);
            linkEnabledTextView.linkSpans.clear();
            linkEnabledTextView.setOnTextLinkClickListener(new LinkEnabledTextView.OnTextLinkClickListener() {
                @Override
                public final void onTextLinkClick(View view2, String str) {
                    // Only the Safety Center phrase is linked here. It posts ShowSafetyCenter, the
                    // same event as the second phrase in the other branch.
                    if (Objects.equals(str, "visit our Safety Center for our 5 steps to hiring safely.")) {
                        profileViewModel.events.setValue(ProfileEvent.ShowSafetyCenter.INSTANCE);
                    }
                }
            });
            ArrayList<String> arrayList2 = new ArrayList<>();
            arrayList2.add("visit our Safety Center for our 5 steps to hiring safely.");
            linkEnabledTextView.linkify(this.mFragment.getString(StringRes.bgc_screening_body_without_carecheck), arrayList2);
            Context context2 = this.mFragment.getContext();
            linkEnabledTextView.setLinkColor(ContextCompat.getColor(context2, ColorRes.pl_link_color));
            MovementMethod movementMethod2 = linkEnabledTextView.getMovementMethod();
            if (!(movementMethod2 instanceof LinkMovementMethod) && linkEnabledTextView.getLinksClickable()) {
                linkEnabledTextView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
        // Reached only when screenings are viewable, and only after the text, links and link
        // colour are set.
        linkEnabledTextView.setVisibility(View.VISIBLE);
    }
}
