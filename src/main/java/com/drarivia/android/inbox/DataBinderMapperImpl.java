/*
 * Turns a view inflated from one of five inbox layouts into its generated binding class. A static
 * SparseIntArray maps each layout resource id to a local constant from 1 to 5. b checks the view's
 * root tag against the expected "layout/<name>_0" string before building the binding. Two layouts
 * go straight to their BindingImpl constructors, while the other three are assembled here from the
 * array that ViewDataBinding.i returns. Layouts of other modules are covered by the mappers listed
 * in collectDependencies, and getLayoutId turns a tag string back into a layout id.
 */
package com.drarivia.android.inbox;

import bindinglib.BindingIds;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.drarivia.patternlib.hoopla.Avatar;

import inbox.InboxLayouts;
import inbox.LayoutIdLookup;

import databinding.ActivityAlertsDetailBindingImpl;
import databinding.AlertsListItemBindingImpl;
import databinding.HooplaBoundedAlertItemBindingImpl;
import databinding.NewboundedaleartsthreadBindingImpl;
import databinding.NewboundedmessagethreadBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, which b and
   * c read as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYALERTSDETAIL = 1;

  private static final int LAYOUT_ALERTSLISTITEM = 2;

  private static final int LAYOUT_HOOPLABOUNDEDALERTITEM = 3;

  private static final int LAYOUT_NEWBOUNDEDALEARTSTHREAD = 4;

  private static final int LAYOUT_NEWBOUNDEDMESSAGETHREAD = 5;

  /**
   * Sized for the five entries put in the static block below; keys are InboxLayouts ids, values
   * the constants above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(InboxLayouts.activity_alerts_detail, LAYOUT_ACTIVITYALERTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InboxLayouts.alerts_list_item, LAYOUT_ALERTSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InboxLayouts.hoopla_bounded_alert_item, LAYOUT_HOOPLABOUNDEDALERTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InboxLayouts.newboundedaleartsthread, LAYOUT_NEWBOUNDEDALEARTSTHREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(InboxLayouts.newboundedmessagethread, LAYOUT_NEWBOUNDEDMESSAGETHREAD);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Mappers for layouts owned by other modules, sized for the five added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.drarivia.core.DataBinderMapperImpl());
    result.add(new com.drarivia.patternlib.hoopla.DataBinderMapperImpl());
    result.add(new com.drarivia.prematch.DataBinderMapperImpl());
    result.add(new com.drarivia.sdk.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding b(View view, int layoutId) {
    // Example: InboxLayouts.alerts_list_item gives 2 and selects AlertsListItemBindingImpl; an id
    // from another module gives 0 and falls through to the final null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Every layout handled here expects a tag on its root view, and a view without one stops
      // here with an exception.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALERTSDETAIL: {
          // A root tagged for any other layout throws below instead of being bound with the wrong
          // class.
          if ("layout/activity_alerts_detail_0".equals(tag)) {
            return new ActivityAlertsDetailBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for activity_alerts_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTSLISTITEM: {
          if ("layout/alerts_list_item_0".equals(tag)) {
            return new AlertsListItemBindingImpl(view);
          }
          throw new IllegalArgumentException("The tag for alerts_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOOPLABOUNDEDALERTITEM: {
          if ("layout/hoopla_bounded_alert_item_0".equals(tag)) {
            Object viewsWithIds = HooplaBoundedAlertItemBindingImpl.VIEWS_WITH_IDS;
            // The returned array is read at fixed positions: 0 root, 1 title, 2 indicator, 3 body
            // text, 4 avatar container, 5 avatar, 6 icon.
            Object[] bindings = ViewDataBinding.i(view, 7, null, HooplaBoundedAlertItemBindingImpl.VIEWS_WITH_IDS);
            Avatar avatar = (Avatar) bindings[5];
            FrameLayout avatarContainer = (FrameLayout) bindings[4];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            ImageView iconView = (ImageView) bindings[6];
            AppCompatTextView bodyText = (AppCompatTextView) bindings[3];
            TextView titleText = (TextView) bindings[1];
            View indicatorView = (View) bindings[2];
            HooplaBoundedAlertItemBindingImpl binding = new HooplaBoundedAlertItemBindingImpl(null, view, rootLayout, iconView, bodyText, titleText, indicatorView);
            // -1L has all 64 bits set, so every dirty flag starts raised.
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.rootLayout).setTag(null);
            ((AppCompatTextView) binding.bodyText).setTag(null);
            ((TextView) binding.titleText).setTag(null);
            binding.indicatorView.setTag(null);
            // The binding is stored on the root view under BindingIds.dataBinding after the child
            // tags are cleared and before g is called.
            view.setTag(BindingIds.dataBinding, binding);
            binding.g();
            return binding;
          }
          throw new IllegalArgumentException("The tag for hoopla_bounded_alert_item is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBOUNDEDALEARTSTHREAD: {
          if ("layout/newboundedaleartsthread_0".equals(tag)) {
            Object viewsWithIds = NewboundedaleartsthreadBindingImpl.VIEWS_WITH_IDS;
            // Same pattern with other slots: 0 root, 1 title, 2 indicator, 3 subtitle, 4 avatar
            // container, 5 avatar, 6 content layout.
            Object[] bindings = ViewDataBinding.i(view, 7, null, NewboundedaleartsthreadBindingImpl.VIEWS_WITH_IDS);
            Avatar avatar = (Avatar) bindings[5];
            RelativeLayout avatarContainer = (RelativeLayout) bindings[4];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView subtitleText = (TextView) bindings[3];
            TextView titleText = (TextView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[6];
            View indicatorView = (View) bindings[2];
            NewboundedaleartsthreadBindingImpl binding = new NewboundedaleartsthreadBindingImpl(null, view, rootLayout, subtitleText, titleText, contentLayout, indicatorView);
            binding.dirtyFlags = -1L;
            ((ConstraintLayout) binding.rootLayout).setTag(null);
            ((TextView) binding.titleText).setTag(null);
            ((TextView) binding.subtitleText).setTag(null);
            binding.indicatorView.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.g();
            return binding;
          }
          throw new IllegalArgumentException("The tag for newboundedaleartsthread is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWBOUNDEDMESSAGETHREAD: {
          if ("layout/newboundedmessagethread_0".equals(tag)) {
            Object viewsWithIds = NewboundedmessagethreadBindingImpl.VIEWS_WITH_IDS;
            // Here the array is read up to position 12. Unlike the other two inline cases, the
            // constructor receives the avatar, and only the root's tag is cleared.
            Object[] bindings = ViewDataBinding.i(view, 13, null, NewboundedmessagethreadBindingImpl.VIEWS_WITH_IDS);
            Avatar avatar = (Avatar) bindings[5];
            RelativeLayout avatarContainer = (RelativeLayout) bindings[4];
            ImageView attachmentImage = (ImageView) bindings[10];
            ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
            TextView dateText = (TextView) bindings[11];
            TextView nameText = (TextView) bindings[1];
            ConstraintLayout contentLayout = (ConstraintLayout) bindings[7];
            CheckBox selectCheckBox = (CheckBox) bindings[3];
            TextView previewText = (TextView) bindings[9];
            ImageView statusImage = (ImageView) bindings[2];
            ImageView flagImage = (ImageView) bindings[6];
            TextView unreadCountText = (TextView) bindings[12];
            LinearLayout previewLayout = (LinearLayout) bindings[8];
            NewboundedmessagethreadBindingImpl binding = new NewboundedmessagethreadBindingImpl(null, view, avatar, attachmentImage, rootLayout, dateText, nameText, selectCheckBox, previewText, statusImage, flagImage, unreadCountText);
            binding.dirtyFlags = -1L;
            binding.rootLayout.setTag(null);
            view.setTag(BindingIds.dataBinding, binding);
            binding.g();
            return binding;
          }
          throw new IllegalArgumentException("The tag for newboundedmessagethread is invalid. Received: " + tag);
        }
      }
    }
    // Ids missing from the lookup yield null.
    return null;
  }

  @Override
  public final ViewDataBinding c(final View[] views, int layoutId) {
    // The variant for several root views: with none there is no tag to read, so the result is
    // null.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must carry a tag; after that check every path returns
    // null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // A null tag maps to 0, the same value returned for an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = (Integer) LayoutIdLookup.keys.get(tag);
    // A missed lookup gives a null Integer, which becomes 0 here rather than being unboxed, which
    // would throw.
    return (tmpVal == null) ? 0 : tmpVal;
  }
}
