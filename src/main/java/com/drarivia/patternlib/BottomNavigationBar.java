/*
 * Draws a horizontal bottom tab bar of five items kept in a Hashtable keyed by position 0 to 4,
 * and routes taps into the home activity's fragment switching. refreshItems creates missing item
 * views, each tagged with its position, and binds icon, label, selection and indicator. In
 * community mode it binds positions 1 and 2 plainly, hides position 3 and swaps position 4 for a
 * post-button view. setMode swaps the items at positions 1, 2 and 4 through replaceItem, which
 * rebuilds every view. A tap records the tag as selectedIndex, refreshes, then resolves a tab tag
 * from the activity's tag arrays to either launch the post composer or show a cached or new
 * fragment.
 */
package com.drarivia.patternlib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.android.careview.ui.home.BottomBarHomeActivity;
import com.drarivia.community.create.CmCreatePostActivity;
import com.drarivia.community.list.CmDiscussionsFragment;

import app.modules.community.profile.CmUserProfileFragment;
import app.resources.CareBaseApplication;
import analytics.AnalyticsTracker;
import g.a.a.w.Session;
import g.a.c.p.CommunityModule;
import g.a.d.R;
import g.a.h.b.d.ExperienceImpl;

import java.util.Hashtable;

public class BottomNavigationBar extends LinearLayout {

    /**
     * The click handler casts this listener to BottomBarHomeActivity.TabClickListener, so any
     * other implementation fails on the first tap. When it is null, a tap only updates the
     * selection.
     */
    public ItemClickListener itemClickListener;
    public int selectedIndex;


    /**
     * Keys must run 0 to size-1 without gaps, because refreshItems looks items up by its loop
     * counter.
     */
    public Hashtable<Integer, TabItem> items = new Hashtable<>();

    public NavMode mode = NavMode.NORMAL;

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // The tag is the position set in createItemView, so the selection follows the tapped
            // view rather than its place among the children.
            selectedIndex = (int) view.getTag();
            refreshItems();
            if (itemClickListener != null) {
                int index = selectedIndex;
                BottomBarHomeActivity homeActivity = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity;

                String tag;

                // The same index maps to different tag arrays by mode. For example, index 2 in
                // community mode without alternate tabs reads communityTabTags[2], while in normal
                // mode with alternate tabs it reads alternateTabTags[2].
                if (homeActivity.navigationMode == NavMode.COMMUNITY) {
                    if (homeActivity.showAltCommunityTabs) {
                        tag = homeActivity.altCommunityTabTags[index];
                    } else {
                        tag = homeActivity.communityTabTags[index];
                    }
                } else {
                    if (Session.getInstance().usesAlternateTabs()) {
                        tag = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.alternateTabTags[index];
                    } else {
                        tag = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.defaultTabTags[index];
                    }
                }

                // Tapping Home while in community mode leaves it: the flags are reset and
                // setMode(NORMAL) rebuilds the bar with the normal items.
                if (tag.equalsIgnoreCase("Home")) {
                    if (((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.navigationMode == NavMode.COMMUNITY) {
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.showAltCommunityTabs = false;
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.navigationMode = NavMode.NORMAL;
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).navigationBar.setMode(NavMode.NORMAL);
                    }
                }
                // The composer is not a real tab, so the selection is put back on the activity's
                // current tab index before the composer is launched.
                if (tag.equalsIgnoreCase("createPostTag")) {
                    ((BottomBarHomeActivity.TabClickListener) itemClickListener).navigationBar.setSelectedIndex(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.getCurrentTabIndex());
                    ExperienceImpl experience = CareBaseApplication.application.experience;
                    CommunityModule module = experience.getCommunityModule();
                    Activity activity = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity;
                    // A missing community module throws here, before any activity is started.
                    if (module == null) {
                        throw new NullPointerException();
                    }
                    // opens the post composer, its result comes back with request code 1011
                    activity.startActivityForResult(new Intent(activity, CmCreatePostActivity.class), 1011);
                } else {
                    if (tag.equalsIgnoreCase("Availability")) {
                        AnalyticsTracker.getInstance().trackEvent("", "", "tab", "navigation", "Availability");
                    }
                    ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.onTabSelected(tag);
                    ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.communityTabReselected = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.navigationMode == NavMode.COMMUNITY && tag.equalsIgnoreCase(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentTag) && ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.communityTabReselected;
                    // A tap on the tab already shown re-shows its cached fragment only when that
                    // fragment is a ReusableFragment; otherwise nothing more happens.
                    if (tag.equalsIgnoreCase(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentTag)) {
                        if (((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.fragments.containsKey(index)) {
                            if (((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.fragments.get(index) instanceof BottomBarHomeActivity.ReusableFragment) {
                                ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentTag = tag;
                                ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentIndex = index;
                                BottomBarHomeActivity.showExistingFragment(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity, index);
                            }
                        }
                    } else {
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentTag = tag;
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentIndex = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.getCurrentTabIndex();

                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.prepareFragmentSwitch();

                        if (((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.fragments.containsKey(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentIndex)) {
                            Fragment fragment = ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.fragments.get(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentIndex);
                            // A cached fragment is reused if it is reusable, or if in normal mode
                            // with a community module present it is a discussions or user-profile
                            // fragment. Any other cached fragment is rebuilt through getFragment.
                            if (fragment instanceof BottomBarHomeActivity.ReusableFragment || (((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.navigationMode == NavMode.NORMAL
                                    && ((CareApplication) ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.getApplication()).experience.getCommunityModule() != null
                                    && (fragment instanceof CmDiscussionsFragment || fragment instanceof CmUserProfileFragment))) {
                                BottomBarHomeActivity.showExistingFragment(((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity, ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.currentIndex);
                                // Returning here skips getFragment and showCurrentFragment, so the
                                // cached instance is what appears.
                                return;
                            }
                        }
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.getFragment();
                        ((BottomBarHomeActivity.TabClickListener) itemClickListener).homeActivity.showCurrentFragment();
                    }
                }
            }
        }
    };
    public Paint dividerPaint;

    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // create the default items
        dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dividerPaint.setStyle(Paint.Style.FILL);
        dividerPaint.setColor(getResources().getColor(R.color.pl_bottom_navigation_item_color));
        // A LinearLayout skips onDraw by default; this enables it so the divider gets painted.
        setWillNotDraw(false);
        setOrientation(HORIZONTAL);
        // The defaults are home, search, messages, jobs and account at positions 0 to 4, which is
        // the normal-mode set.
        TabItem item = new TabItem(R.drawable.home_selector, R.string.navigation_item_home);
        items.put(0, item);
        item = new TabItem(R.drawable.search_selector, R.string.navigation_item_search);
        items.put(1, item);
        item = new TabItem(R.drawable.messages_selector, R.string.navigation_item_messages);
        items.put(2, item);
        item = new TabItem(R.drawable.jobs_selector, R.string.navigation_item_jobs);
        items.put(3, item);
        item = new TabItem(R.drawable.profile_selector, R.string.navigation_item_account);
        items.put(4, item);
        // refresh the items
        refreshItems();
    }

    /**
     * Triggers state of item indicator.
     *
     * @param index         The position in the navigation.
     * @param isShownOrNot Shows the indicator.
     */
    public void setItemIndicator(int index, boolean isShownOrNot) {
        // index must be a key in items, or the lookup returns null and this throws.
        items.get(index).hasIndicator = isShownOrNot;
        refreshItems();
    }

    /**
     * Refresh the settings for the items.
     */
    public final void refreshItems() {
        for (int i = 0; i < items.size(); i++) {
            // findViewWithTag matches the Integer tag by equals, so an existing view is reused and
            // only missing ones are inflated and appended.
            View item = findViewWithTag(i);
            if (item == null) {
                item = createItemView(R.layout.bottom_navigation_bar_item, i);
                addView(item);
            }
            // Position 0 always takes the full binding below, even in community mode, so the i ==
            // 0 branch of the switch is never reached from here.
            if (mode == NavMode.COMMUNITY && i != 0) {
                switch ((i == 0 ?
                        // Home
                        TabIndex.INDEX_0 :
                        (i == 1) ?
                                // Discussions
                                TabIndex.INDEX_1 :
                                (i == 2) ?
                                        // Account
                                        TabIndex.INDEX_2 :
                                        (i == 3) ?
                                                // Jobs
                                                TabIndex.INDEX_3 :
                                                (i == 4) ?
                                                        // Create New Post
                                                        TabIndex.INDEX_4
                                                        :
                                                        TabIndex.DEFAULT

                )
                ) {
                    case DEFAULT:
                    case INDEX_0: {
                        break;
                    }
                    case INDEX_1:
                    case INDEX_2: {
                        // Positions 1 and 2 get icon, label and selection only, with no indicator
                        // or custom colour.
                        bindItemViews(item, i);
                        break;
                    }
                    case INDEX_3: {
                        // Position 3 is hidden and disabled in community mode; it reappears after
                        // returning to normal because setMode's replaceItem calls rebuild every
                        // view from scratch.
                        item.setVisibility(View.GONE);
                        item.setEnabled(false);
                        break;
                    }
                    case INDEX_4: {
                        // The post button replaces the view at position 4 on every refresh. Its
                        // new view carries the same tag, so the next refresh finds it and swaps it
                        // again; it shows only the icon.
                        View cmItem = createItemView(R.layout.cm_bottom_bar_item, i);
                        removeViewAt(i);
                        addView(cmItem, i);
                        ImageView image = cmItem.findViewById(R.id.image);
                        image.setImageResource(items.get(i).iconRes);
                        break;
                    }
                }

            } else {

                TextView label = (TextView) item.findViewById(R.id.label);
                ImageView image = (ImageView) item.findViewById(R.id.image);
                label.setText(items.get(i).labelRes);
                label.setSelected(selectedIndex == i);
                // A colorRes of 0 leaves the layout's own text colour in place.
                if (items.get(i).colorRes != 0) {
                    label.setTextColor(getResources().getColorStateList(items.get(i).colorRes));
                }
                image.setSelected(selectedIndex == i);
                image.setImageResource(items.get(i).iconRes);
                View indicator = item.findViewById(R.id.indicator);
                // The indicator follows hasIndicator, which setItemIndicator toggles.
                indicator.setVisibility(items.get(i).hasIndicator ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Used for the community-mode positions 1 and 2. index must be a key in items.
     */
    public final void bindItemViews(View item, int index) {
        ImageView image = (ImageView) item.findViewById(R.id.image);
        TextView textView = item.findViewById(R.id.label);
        image.setImageResource(items.get(index).iconRes);
        image.setSelected(selectedIndex == index);
        textView.setText(items.get(index).labelRes);
    }

    public final View createItemView(int res, int i) {
        // With no parent at inflation the XML layout params are dropped, so they are set here with
        // weight 1 so items share spare width equally.
        View item = LayoutInflater.from(getContext()).inflate(res, null);
        item.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0f));
        // Id and tag both hold the position; the tag is what refreshItems and the click handler
        // read back.
        item.setId(i);
        item.setTag(i);
        item.setOnClickListener(clickListener);
        return item;

    }

    /**
     * replaces the item for the given index with the new one.
     *
     * @param index   Index number to be overwritten.
     * @param newItem item that will replace it.
     */
    public void replaceItem(int index, BottomNavigationBar.TabItem newItem) {
        items.remove(index);
        items.put(index, newItem);
        // All views are removed so refreshItems re-inflates each one in position order and rebinds
        // it with the new item; leftover hidden or swapped views do not persist.
        removeAllViews();
        refreshItems();
        invalidate();
        requestLayout();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (dividerPaint != null) {
            // Paints a 1-pixel-high strip across the full width along the top edge as the divider.
            canvas.drawRect(0f, 0f, getWidth(), 1f, dividerPaint);
        }
        super.onDraw(canvas);
    }

    /**
     * Sets the listener notified when an item is clicked.
     *
     * @param itemClickListener the listener, or null for none
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setMode(NavMode mode) {
        this.mode = mode;
        TabItem thirdItem;
        // Community mode puts discussions at 1, account at 2 and an add-post icon with an empty
        // label at 4. Normal mode restores search, messages and account. Position 3 is not touched
        // here.
        if (mode == NavMode.COMMUNITY) {
            BottomNavigationBar.TabItem item = new BottomNavigationBar.TabItem(R.drawable.discussion_selector, R.string.navigation_item_discussions);
            replaceItem(1, item);
            item = new BottomNavigationBar.TabItem(R.drawable.profile_selector, R.string.navigation_item_account);
            replaceItem(2, item);
            thirdItem = new BottomNavigationBar.TabItem(R.drawable.add_post_button, R.string.empty);
        } else {
            BottomNavigationBar.TabItem item = new BottomNavigationBar.TabItem(R.drawable.search_selector, R.string.navigation_item_search);
            replaceItem(1, item);
            item = new BottomNavigationBar.TabItem(R.drawable.messages_selector, R.string.navigation_item_messages);
            replaceItem(2, item);
            thirdItem = new BottomNavigationBar.TabItem(R.drawable.profile_selector, R.string.navigation_item_account);

        }
        // Each replaceItem rebuilds the whole bar, so one mode switch rebuilds it three times.
        replaceItem(4, thirdItem);
    }

    public void setSelectedIndex(int selectedIndex) {
        // Refreshing applies the new selected state to every item's icon and label.
        this.selectedIndex = selectedIndex;
        refreshItems();
    }

    public enum NavMode {
        NORMAL, COMMUNITY
    }

    public enum TabIndex {
        DEFAULT((-1)), INDEX_0(0), INDEX_1(1), INDEX_2(2), INDEX_3(3), INDEX_4(4);

        TabIndex(int i) {
        }

    }

    /**
     * This interface is triggered on a click event of list item.
     */
    public interface ItemClickListener {
    }

    /**
     * An item used on the navigation bar.
     */
    public static class TabItem {
        public int iconRes;
        public int labelRes;
        /**
         * 0 means no colour state list is applied to the label.
         */
        public int colorRes;
        public boolean hasIndicator;

        public TabItem(int iconRes, int labelRes, int colorRes) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            hasIndicator = false;
            this.colorRes = colorRes;
        }

        public TabItem(int iconRes, int labelRes) {
            this.iconRes = iconRes;
            this.labelRes = labelRes;
            hasIndicator = false;
            this.colorRes = 0;
        }
    }

}
