/*
 * A FrameLayout that inflates a profile-switcher panel and shows one tappable item per profile
 * name inside a FlowLayout. populateProfiles replaces the stored names, rebuilds the flow's
 * children and marks the item whose name equals the selected one, taking drawables from
 * getProfileIcons. toggleDropdown either animates the panel away (rotating toggleView, fading the
 * backdrop, handing on a slide-up animation) or reports selectedProfile to the given listener and
 * hides the panel at once. toggleView is optional: both branches skip it when null.
 */
package com.drarivia.patternlib;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.common.ui.ProfileItemTouchListener;
import g.IndexClickListener;
import kh.SlideUpListener;
import o9.ProfileSelectionCallback;
import r8.AnimationCallback;
import vi.BackgroundFadeListener;

import java.util.ArrayList;
import java.util.List;

public class CareProfileSwitcher extends FrameLayout {
    public QualificationsEditModel listener;
    public View selectedItemView;
    public String selectedProfile;
    public ImageView toggleView;
    /**
     * Raw list of the current profile names, cleared and refilled on each populateProfiles call
     * and iterated as Strings there, so a non-String element throws ClassCastException.
     */
    public final ArrayList items = new ArrayList();

    public void setListener(QualificationsEditModel listener) {
        this.listener = listener;
    }

    public void setToggleView(ImageView view) {
        this.toggleView = view;
    }

    public CareProfileSwitcher(Context context, AttributeSet attrs) {
        // Passes defStyleAttr 0, so only the XML attributes and theme defaults style this view.
        super(context, attrs, 0);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true makes the inflated layout a child of this view, which is why later
        // findViewById calls here can find flowLayout, llProfileSwitcher and tvTitle.
        inflater.inflate(LayoutIds.care_profile_switcher, this, true);

    }

    /**
     * With a non-empty list, selected must not be null, because selected.equals(profile) is called
     * on it; an empty list just leaves the flow empty.
     */
    public final void populateProfiles(String selected, List profiles) {
        items.clear();
        items.addAll(profiles);

        org.apmem.tools.layouts.FlowLayout flowLayout = (org.apmem.tools.layouts.FlowLayout) findViewById(IdResources.flowLayout);
        selectedProfile = selected;
        flowLayout.removeAllViews();

        for (final String profile : (ArrayList<String>) items) {

            // attachToRoot false gives the item FlowLayout layout params without adding it;
            // addView below adds it once its icons and listeners are set.
            final View profileView = LayoutInflater
                    .from(getContext())
                    .inflate(
                            LayoutIds.provider_profile_vertical_item,
                            flowLayout, false);

            final ImageView imgProfileBg = (ImageView) profileView
                    .findViewById(IdResources.vertical_image_bg);
            final ImageView imgProfile = (ImageView) profileView
                    .findViewById(IdResources.vertical_image);
            final TextView tvProfile = (TextView) profileView
                    .findViewById(IdResources.vertical_label);

            final int[] icons = getProfileIcons(profile);

            imgProfile.setImageResource(icons[0]);
            imgProfileBg.setImageResource(DrawableIds.vertical_item_bg);
            tvProfile.setText(profile);

            profileView.setOnTouchListener(new ProfileItemTouchListener(this, 3, profileView));

            profileView.setOnClickListener(new IndexClickListener(this, 18));

            // The selected item shows only its background, swapped to icons[1], with the
            // foreground cleared; e.g. selected "Tutoring" yields background ic_profile_tutor and
            // no foreground image.
            if (selected.equals(profile)) {
                imgProfileBg.setImageResource(icons[1]);
                imgProfile.setImageBitmap(null);
                selectedItemView = profileView;
            }

            flowLayout.addView(profileView);

        }
    }

    /**
     * Returns {normal, plain, green} drawable ids, of which populateProfiles uses the first two.
     * Names outside the cases keep the defaults, which equal the "Child Care" trio; both "Errands"
     * and "Errands & Odd Jobs" map to the errands trio. A null name throws NullPointerException in
     * the switch.
     */
    public static int[] getProfileIcons(String profile) {
        int icon1 = DrawableIds.ic_profile_childcare_normal;
        int icon2 = DrawableIds.ic_profile_child_care;
        int icon3 = DrawableIds.ic_profile_childcare_green;

        switch (profile) {
            case "Special Needs":
            case "Special Needs Care":
                icon1 = DrawableIds.ic_profile_special_needs_normal;
                icon2 = DrawableIds.ic_profile_special_needs;
                icon3 = DrawableIds.ic_profile_special_needs_green;

                break;

            case "Child Care":
                icon1 = DrawableIds.ic_profile_childcare_normal;
                icon2 = DrawableIds.ic_profile_child_care;
                icon3 = DrawableIds.ic_profile_childcare_green;

                break;

            case "Tutoring":
                icon1 = DrawableIds.ic_profile_tutoring_normal;
                icon2 = DrawableIds.ic_profile_tutor;
                icon3 = DrawableIds.ic_profile_tutoring_green;

                break;

            case "Housekeeping":
                icon1 = DrawableIds.ic_profile_housekeeping_normal;
                icon2 = DrawableIds.ic_profile_housekeeper;
                icon3 = DrawableIds.ic_profile_housekeeping_green;

                break;

            case "Senior Care":
                icon1 = DrawableIds.ic_profile_seniorcare_normal;
                icon2 = DrawableIds.ic_profile_seniorcare;
                icon3 = DrawableIds.ic_profile_seniorcare_green;

                break;

            case "Pet Care":
                icon1 = DrawableIds.ic_profile_petcare_normal;
                icon2 = DrawableIds.ic_profile_pet_care;
                icon3 = DrawableIds.ic_profile_petcare_green;

                break;

            case "Errands":
            case "Errands & Odd Jobs":
                icon1 = DrawableIds.ic_profile_errands_normal;
                icon2 = DrawableIds.ic_profile_errands;
                icon3 = DrawableIds.ic_profile_errands_green;

                break;

        }

        return new int[]{icon1, icon2, icon3};
    }

    /**
     * Unlike View.isShown, this checks only this view's own visibility, not whether its ancestors
     * are visible.
     */
    @Override
    public final boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Does nothing once the panel is GONE. It uses the listener argument, not the field set by
     * setListener.
     */
    public final void toggleDropdown(boolean showDownIcon, QualificationsEditModel listener) {
        if (getVisibility() == View.GONE)
            return;

        if (showDownIcon) {
            if (toggleView != null) {
                // The rotation is relative (rotationBy), so the else branch resets it with
                // setRotation(0).
                toggleView.animate().rotationBy(180).setDuration(300)
                        .setListener(new AnimationCallback(this, 2)).start();
            }
            // The slide-up animation is loaded here but not started in this method; it is handed
            // to the fade's listener.
            final Animation animation = AnimationUtils.loadAnimation(getContext(),
                    AnimRes2.profile_switcher_slide_up);
            animation.setAnimationListener(new SlideUpListener(this, 2, listener));

            ObjectAnimator colorAnim;

            // ArgbEvaluator blends per channel over 200 ms from #80000000 (half-opaque black) to 0
            // (fully transparent).
            colorAnim = ObjectAnimator.ofObject((LinearLayout) findViewById(IdResources.llProfileSwitcher),
                    "backgroundColor", new ArgbEvaluator(),
                    Color.parseColor("#80000000"), 0);
            colorAnim.setDuration(200);
            colorAnim.addListener(new BackgroundFadeListener(this, 2, animation));
            colorAnim.start();
        } else {
            if (listener != null) {
                ((ProfileSelectionCallback) listener).onProfileSelected(selectedProfile);
            }
            if (toggleView != null) {
                toggleView.setRotation(0);
                toggleView.setImageResource(DrawableIds.ic_drop_down_indicator);
            }
            final LinearLayout llProfileSwitcher = (LinearLayout) findViewById(IdResources.llProfileSwitcher);
            // Clears any backdrop left by the fade animation before the panel is hidden.
            llProfileSwitcher.setBackgroundColor(Color.TRANSPARENT);
            setVisibility(View.GONE);
        }
    }

    /**
     * stringId is a string resource id. The title view is made visible each time, since the layout
     * may start with it hidden.
     */
    public void setTitle(int stringId) {
        final CustomTextView tvTitle = (CustomTextView) findViewById(IdResources.tvTitle);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(stringId);
    }
}
