/*
 * Shows a profile section listing caregivers similar to the displayed provider, as a horizontally
 * scrolling row. The outer adapter inflates its layout once and then reuses it. bind takes the
 * shared ProfileViewModel from the host activity, titles the section with the provider's name and
 * attaches an inner list adapter over the view model's similarCaregivers list. Taps on a row or on
 * a favorite icon are not handled here; they post ProfileEvent values to the view model's events.
 * updateBoundData only refreshes an adapter that bind has already created.
 */
package com.drarivia.member.view.profile.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.drarivia.member.view.profile.ProviderProfileViewFragment;
import com.drarivia.patternlib.RatingsView;
import com.drarivia.sdk.careui.views.HorizontalListView;
import com.drarivia.sdk.models.SimilarCaregiver;

import shared.app.pattern.form.binding.AttributeBinder;
import com.drarivia.sdk.caremodules.provider.ServiceType;
import shared.app.profile.DrawableRes;
import shared.app.profile.IdRes;
import shared.app.profile.LayoutRes2;
import shared.app.profile.StringRes;
import app.core.profile.events.ProfileEvent;
import shared.app.profile.viewmodel.ProfileViewModel;

import java.util.ArrayList;

import no.ImageLoader;

public final class SimilarCaregiversViewAdapter extends AttributePlaceHolderViewAdapter {
    public final ProviderProfileViewFragment mFragment;
    /**
     * Caches the inflated section layout, so inflate returns this same instance on every later
     * call.
     */
    public View view;
    /**
     * Stays null until bind reaches a non-empty caregiver list; updateBoundData depends on that.
     */
    public HorizontalListAdapter listAdapter;

    public SimilarCaregiversViewAdapter(ProviderProfileViewFragment fragment) {
        super(fragment);
        mFragment = fragment;
    }

    @Override
    public void bind(String attrId, AttributeBinder.AttributeMode mode, View view) {
        // A null activity means bind does nothing at all: no view model is set and the title and
        // list stay unfilled.
        FragmentActivity it = mFragment.getActivity();
        if (it != null) {
            // Scoping the provider to the activity returns the ProfileViewModel that other callers
            // using this activity also get, instead of a new instance for each section.
            ViewModel model = new ViewModelProvider(it, getMFactory()).get(ProfileViewModel.class);
            setMViewModel((ProfileViewModel) model);

            // Returning here keeps listAdapter null on a first bind, so later updateBoundData
            // calls do nothing, and the inflated layout stays unfilled.
            if (getMViewModel().similarCaregivers.isEmpty()) {
                return;
            }

            TextView titleView = view.findViewById(IdRes.caregivers_title);
            // When providerProfile is null, null is passed as the format argument for the provider
            // name.
            titleView.setText(mFragment.getString(StringRes.caregivers_like_provider, getMViewModel().providerProfile != null ? getMViewModel().providerProfile.getName() : null));

            HorizontalListView list = view.findViewById(IdRes.caregivers_list_container);
            // The adapter keeps the view model's own list reference, so notifyDataSetChanged shows
            // later in-place changes to that list. The two zeros fill resource and
            // textViewResourceId, which getView never reads.
            listAdapter = new HorizontalListAdapter(it, 0, 0, getMViewModel().similarCaregivers);
            list.setAdapter(listAdapter);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes the view model's list directly. A missing providerId is
                    // sent as 0, and the service type is converted to its id through
                    // ServiceType.getServiceId.
                    getMViewModel().events.setValue(new ProfileEvent.OpenCaregiverProfile(getMViewModel().similarCaregivers.get(position).getProviderId() != null ? getMViewModel().similarCaregivers.get(position).getProviderId() : 0, ServiceType.getServiceId(getMViewModel().similarCaregivers.get(position).getServiceType())));
                }
            });
        }
    }

    @Override
    public void bindHandlers(String attrId, AttributeBinder.AttributeMode mode, View view) {
    }

    @Override
    public void updateBoundData(String attrId, AttributeBinder.AttributeMode mode) {
        // Before bind, or after bind returned early, there is no adapter to refresh.
        if (listAdapter != null) {
            listAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public View inflate(Context context, String attrId, AttributeBinder.AttributeMode mode) {
        if (view == null) {
            // Inflated with no parent view, and created only once no matter which context later
            // calls pass in.
            view = LayoutInflater.from(context).inflate(LayoutRes2.profile_similar_caregivers, null, false);
        }
        return view;
    }

    public final class HorizontalListAdapter extends BaseAdapter {

        /**
         * Despite the name, this holds the activity context passed from bind; getView uses it only
         * to load the image background drawable.
         */
        public final Context fragment;
        public final int resource;
        public final int textViewResourceId;
        public ArrayList<SimilarCaregiver> caregivers;

        public HorizontalListAdapter(Context fragment, int resource, int textViewResourceId, ArrayList<SimilarCaregiver> caregivers) {
            this.fragment = fragment;
            this.resource = resource;
            this.textViewResourceId = textViewResourceId;
            this.caregivers = caregivers;
        }

        public final Context getFragment() {
            return fragment;
        }

        public final int getResource() {
            return resource;
        }

        public final int getTextViewResourceId() {
            return textViewResourceId;
        }

        public final ArrayList<SimilarCaregiver> getCaregivers() {
            return caregivers;
        }

        public final void setCaregivers(ArrayList<SimilarCaregiver> list) {
            caregivers = list;
        }

        @Override
        public int getCount() {
            return caregivers.size();
        }

        @Override
        public SimilarCaregiver getItem(int position) {
            return caregivers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Each item gets its own view type and getItemViewType returns its position. When the list
         * respects view types, a recycled convertView therefore only comes back to the position
         * that built it.
         */
        @Override
        public int getViewTypeCount() {
            return caregivers.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = convertView;

            // A null convertView gets a freshly inflated row; otherwise every field below is set
            // again on the reused row.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(LayoutRes2.profile_similar_caregiver_item, parent, false);
            }

            final SimilarCaregiver item = getItem(position);

            ImageView imageView = view.findViewById(IdRes.item_image);
            // Clearing first stops a reused row from briefly showing the previous caregiver's
            // photo while the new one loads.
            ImageLoader.clearImage(imageView.getContext(), imageView);
            Drawable drawable = fragment.getResources().getDrawable(DrawableRes.care_giver_item_bg);
            Context context1 = imageView.getContext();
            String path = item != null ? item.getImageURL() : null;
            // The same background drawable serves as both the placeholder and the error image, and
            // the corners are rounded by 7dp converted to pixels.
            ImageLoader.loadImage(context1, path, imageView, drawable, drawable, ImageLoader.dpToPx(7f));

            final ImageView favoriteView = view.findViewById(IdRes.favorite_image);
            // A one-element array lets the click listener change this captured state, because
            // captured locals must be effectively final. A null item or a null favorite flag
            // starts as false.
            final boolean[] favorite = { (item != null) && item.getFavorite() != null && item.getFavorite() };
            favoriteView.setImageResource(favorite[0] ? DrawableRes.ic_favorite_on : DrawableRes.ic_favorite_off);
            favoriteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // The icon flips from the state last shown for this row, so every tap
                    // alternates the icon.
                    favorite[0] = !favorite[0];
                    favoriteView.setImageResource(favorite[0] ? DrawableRes.ic_favorite_on : DrawableRes.ic_favorite_off);
                    SimilarCaregiver clicked = getItem(position);
                    // Only the icon changes here; the item itself is not updated, and a null item
                    // posts a null event.
                    getMViewModel().events.setValue(clicked != null ? new ProfileEvent.ToggleFavorite(clicked) : null);
                }
            });

            ImageView carePro = view.findViewById(IdRes.care_pro_image);
            // The care-pro badge is hidden on every row.
            carePro.setVisibility(View.GONE);

            TextView nameView = view.findViewById(IdRes.name);
            nameView.setText(item != null ? item.getDisplayName() : null);

            View experienceRateContainer = view.findViewById(IdRes.experience_rate_container);
            TextView experienceView = view.findViewById(IdRes.experience);
            TextView dot = view.findViewById(IdRes.dot);
            TextView rateView = view.findViewById(IdRes.rate);

            String sb = "";
            boolean dotViewHide = true;
            dot.setVisibility(View.GONE);
            // Experience is shown only when it is known and non-zero; an unknown value or an
            // exact zero hides it.
            if ((item != null ? item.getYearsOfExperience() : null) != null && (item != null ? item.getYearsOfExperience() : null) != 0) {
                experienceView.setText(mFragment.getString(StringRes.yrs_of_experience, item != null ? item.getYearsOfExperience() : null));
                experienceView.setVisibility(View.VISIBLE);
            } else {
                experienceView.setVisibility(View.GONE);
            }
            // Pet care shows the item's ready-made rate string, with null shown as empty text.
            // Other services build a range, so from 15 and to 25 give "$15-25".
            if ((item != null ? item.getServiceType() : null) == ServiceType.PET_CARE) {
                sb = item != null ? item.getRate() : null;
                if (sb == null) {
                    sb = "";
                }
            } else {
                sb = new StringBuilder().append('$').append(item != null ? item.getHourlyRateFrom() : null).append('-').append(item != null ? item.getHourlyRateTo() : null).toString();
            }
            rateView.setText(sb);
            TextView dotView = dot;
            // Because the built range always begins with '$', the dot shows on every non-pet-care
            // row and on a pet-care row only when its rate is non-empty.
            if (!TextUtils.isEmpty(rateView.getText())) {
                dotViewHide = false;
            }
            dotView.setVisibility(dotViewHide ? View.GONE : View.VISIBLE);
            // So only a pet-care row with an empty rate and experience exactly 0 hides the
            // container; an unknown experience keeps it visible.
            View experienceContainer = experienceRateContainer;
            // Hidden only when there is no rate and the experience is exactly zero
            experienceContainer.setVisibility(TextUtils.isEmpty(rateView.getText()) & ((item != null ? item.getYearsOfExperience() : null) != null && (item != null ? item.getYearsOfExperience() : null) == 0) ? View.GONE : View.VISIBLE);
            RatingsView ratingBar = view.findViewById(IdRes.review_rating_bar);
            ratingBar.setRating(item != null ? item.getAvgReviewRating() : null);
            TextView ratingCount = view.findViewById(IdRes.review_rating_bar_count);
            // The review count is wrapped in parentheses, so 12 reviews display as "(12)".
            ratingCount.setText("(" + (item != null ? item.getNumberOfReviews() : null) + ')');
            return view;
        }
    }
}
