/*
 * Single click handler that performs one of many small UI actions, picked by the classId given at
 * construction, on the object stored with it. Each case casts obj to the type that id expects,
 * usually null-checks it with checkNotNullParameter, and then dismisses a dialog, finishes an
 * activity, clears a field, toggles a selection or shows a popover. The caller must pair each id
 * with an object of the matching type; a mismatch fails with ClassCastException only when the view
 * is clicked. Several cases read a binding property and throw the Kotlin uninitialized-property
 * exception if it was never set.
 */
package app.capture;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

import app.attribute.PopoverDialogFragment;
import app.attributes.AttributeAddPopover;
import app.attributes.DropDownPopoverFragment;
import app.camera.AppUtils;
import app.ui.AvatarLoadCallback;
import app.ui.PhotoViewerFragment;
import app.ui.resources.AlertPopoverScreenTags;
import app.ui.resources.MessagePopover;
import app.ui.resources.SelectableRange;

import com.drarivia.common.ui.SelectLocationView;
import com.drarivia.common.ui.hoopla.PAJPostedConfirmationActivity;
import com.drarivia.common.ui.oauth.OAuthActivity;
import com.drarivia.patternlib.AutoCompleteTextDialog;
import com.drarivia.patternlib.CareAutoCompleteTextView;
import com.drarivia.patternlib.NudgeBottomSheetDialog;
import com.drarivia.patternlib.TitleLayout;
import com.drarivia.patternlib.TooltipFragment;
import com.drarivia.patternlib.hoopla.Avatar;
import com.drarivia.patternlib.hoopla.BottomNavigationBar;
import com.drarivia.patternlib.hoopla.HooplaCheckBox;
import com.drarivia.patternlib.hoopla.HooplaTabLayout;
import com.drarivia.patternlib.hoopla.LargeImageButton;
import com.drarivia.patternlib.hoopla.calendar.TimeSlotSelectorView;
import com.drarivia.patternlib.hoopla.textinput.CareTextInput;
import com.drarivia.testharness.hoopla.HooplaAvatarActivity;
import com.drarivia.testharness.hoopla.HooplaPopOversActivity;
import com.drarivia.testharness.hoopla.HooplaTabLayoutActivity;
import com.drarivia.testharness.hoopla.HooplaUnderOverActivity;
import com.drarivia.testharness.patternlib.fields.AdditionalFieldsActivity;
import com.drarivia.testharness.patternlib.fields.BasicFieldsActivity;
import com.drarivia.testharness.patternlib.navigation.BottomBarActivity;
import com.drarivia.testharness.patternlib.takeovers.Nudges;
import com.drarivia.testharness.patternlib.ui_elements.UiElementsTwo;
import com.rengwuxian.materialedittext.MaterialEditText;

import avatarbinding.HooplaAvatarBinding;
import app.logging2.FeatureFlagComponent;
import fieldsbinding.BasicFieldsBinding;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.ui4.TestHarnessTabBinding;

import java.util.ArrayList;

// One listener class shared by many views; classId selects the action
public final class GuidelinesClickListener implements View.OnClickListener {
    /**
     * Receiver of the action; its required type depends on classId, ranging from an owning
     * fragment or activity to a Kotlin Function0 or a plain CheckBox.
     */
    public final Object obj;
    /**
     * Fixed selector for onClick: 0 to 24 pick named cases, and every other value, negatives
     * included, reaches the default tooltip case.
     */
    public final int classId;

    public GuidelinesClickListener(Object obj, int classId) {
        this.classId = classId;
        this.obj = obj;
    }

    @Override
    public final void onClick(View v) {
        int classId = this.classId;
        Object obj = this.obj;
        switch (classId) {
            case 0:
                GuidelinesDialog guidelinesDialog = (GuidelinesDialog) obj;
                int guidelinesMode = GuidelinesDialog.DEFAULT_MODE;
                // In most cases checkNotNullParameter throws a NullPointerException when obj is
                // null; the string is only the label used in that message.
                Intrinsics.checkNotNullParameter(guidelinesDialog, "this$0");
                guidelinesDialog.dismiss();
                return;
            case 1:
                UploadErrorPage uploadErrorPage = (UploadErrorPage) obj;
                int uploadErrorMode = UploadErrorPage.DEFAULT_MODE;
                Intrinsics.checkNotNullParameter(uploadErrorPage, "this$0");
                uploadErrorPage.dismiss();
                // getActivity is null once the page is detached, and in that case only the
                // dismissal happens.
                Activity activity = uploadErrorPage.getActivity();
                if (activity != null) {
                    activity.finish();
                    return;
                }
                return;
            case 2:
                PhotoViewerFragment photoViewerFragment = (PhotoViewerFragment) obj;
                int photoViewerCode = PhotoViewerFragment.DEFAULT_CODE;
                // Finishes the photo viewer's hosting activity without dismissing anything first.
                photoViewerFragment.getActivity().finish();
                return;
            case 3:
                SelectLocationView selectLocationView = (SelectLocationView) obj;
                int locationCode = SelectLocationView.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(selectLocationView, "this$0");
                // Each click asks the location view for a fresh current-location lookup.
                selectLocationView.requestCurrentLocation();
                return;
            case 4:
                CareTextInput careTextInput = (CareTextInput) obj;
                int attributeFlag = AttributeAddPopover.DEFAULT_FLAG;
                careTextInput.setText("");
                return;
            case 5:
                DropDownPopoverFragment dropDownPopover = (DropDownPopoverFragment) obj;
                int dropDownPosition = DropDownPopoverFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(dropDownPopover, "this$0");
                dropDownPopover.dismiss();
                return;
            case 6:
                PAJPostedConfirmationActivity confirmationActivity = (PAJPostedConfirmationActivity) obj;
                int confirmationCode = PAJPostedConfirmationActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(confirmationActivity, "this$0");
                // This branch never returns normally: after the null check it raises the
                // uninitialized-property exception for onPAJCodeResult.
                Intrinsics.throwUninitializedPropertyAccessException("onPAJCodeResult");
                throw null;
            case 7:
                OAuthActivity.NoBrowsersDialog noBrowsersDialog = (OAuthActivity.NoBrowsersDialog) obj;
                int noBrowsersCode = OAuthActivity.NoBrowsersDialog.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(noBrowsersDialog, "this$0");
                noBrowsersDialog.dismiss();
                return;
            case 8:
                CareAutoCompleteTextView careAutoCompleteTextView = (CareAutoCompleteTextView) obj;
                int autoCompleteFlag = AutoCompleteTextDialog.DEFAULT_FLAG;
                // The field is emptied first and its suggestion dropdown is closed afterwards.
                careAutoCompleteTextView.setText("");
                careAutoCompleteTextView.dismissDropDown();
                return;
            case 9:
                AutoCompleteTextDialog autoCompleteTextDialog = (AutoCompleteTextDialog) obj;
                int autoCompleteDialogFlag = AutoCompleteTextDialog.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(autoCompleteTextDialog, "this$0");
                // Submits the dialog's current input rather than dismissing it.
                autoCompleteTextDialog.submit();
                return;
            case 10:
                Function0 onIconClicked = (Function0) obj;
                int icon = TitleLayout.defaultStyle;
                Intrinsics.checkNotNullParameter(onIconClicked, "$onIconClicked");
                // Runs the icon callback captured at construction; its return value is ignored.
                onIconClicked.invoke();
                return;
            case 11:
                HooplaCheckBox hooplaCheckBox = (HooplaCheckBox) obj;
                int checkBoxValue = HooplaCheckBox.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(hooplaCheckBox, "this$0");
                // Inverts the checked state of the CheckBox held as the binding's firstView, so a
                // checked box becomes unchecked and the reverse.
                CheckBox checkBox = (CheckBox) hooplaCheckBox.binding.firstView;
                checkBox.setChecked(!checkBox.isChecked());
                return;
            case 12:
                LargeImageButton largeImageButton = (LargeImageButton) obj;
                int imageRes = LargeImageButton.DEFAULT_IMAGE_RES;
                Intrinsics.checkNotNullParameter(largeImageButton, "this$0");
                // Selection toggles only when selectable is true; otherwise the click has no
                // effect.
                if (largeImageButton.selectable) {
                    largeImageButton.setSelected(!largeImageButton.isSelected());
                    return;
                }
                return;
            case 13:
                MessagePopover messagePopover = (MessagePopover) obj;
                int popoverFlags = MessagePopover.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(messagePopover, "this$0");
                // The callbacks run before the popover is dismissed.
                messagePopover.callbacks.invoke();
                // dismiss() is the fragment's own dismissInternal(false, false): no state loss
                // allowed, not called from onDismiss.
                messagePopover.dismiss();
                return;
            case 14:
                TimeSlotSelectorView timeSlotSelectorView = (TimeSlotSelectorView) obj;
                int timeSlotFlag = TimeSlotSelectorView.NO_FLAG;
                Intrinsics.checkNotNullParameter(timeSlotSelectorView, "this$0");
                // Sets TRUE on each click; setValue belongs on the main thread, where click
                // callbacks arrive, and observers are notified even when the value was already
                // TRUE.
                timeSlotSelectorView.clickedLiveData.setValue(Boolean.TRUE);
                return;
            case 15:
                CheckBox applyToOthersCheckBox = (CheckBox) obj;
                int timeSlotFlag2 = TimeSlotSelectorView.NO_FLAG;
                Intrinsics.checkNotNullParameter(applyToOthersCheckBox, "$checkApplyToOthersCheckBox");
                // Forwards the click by running the checkbox's attached click listener through
                // callOnClick.
                applyToOthersCheckBox.callOnClick();
                return;
            case 16:
                HooplaAvatarActivity avatarActivity = (HooplaAvatarActivity) obj;
                HooplaAvatarActivity.Companion avatarActivityCompanion = HooplaAvatarActivity.Companion;
                Intrinsics.checkNotNullParameter(avatarActivity, "this$0");
                HooplaAvatarBinding hooplaAvatarBinding = avatarActivity.binding;
                // A binding that was never assigned raises the uninitialized-property exception
                // before the avatar is touched.
                if (hooplaAvatarBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Avatar avatar = hooplaAvatarBinding.avatarFromUrl;
                Intrinsics.checkNotNullExpressionValue(avatar, "avatarFromUrl");
                // Clears the avatar's URL and redraws it, then starts a new bitmap load whose
                // callback is given the avatar and the same URL.
                avatar.setImageUrl(null);
                avatar.invalidate();
                String url = "https://images.pexels.com/photos/4204550/pexels-photo-4204550.jpeg";
                com.bumptech.glide.e_2.loadBitmap(avatar.getContext(), url, new AvatarLoadCallback(avatar, url, 1), 0, 0, 0);
                return;
            case 17:
                HooplaPopOversActivity popOversActivity = (HooplaPopOversActivity) obj;
                HooplaPopOversActivity.Companion popOversCompanion = HooplaPopOversActivity.Companion;
                Intrinsics.checkNotNullParameter(popOversActivity, "this$0");
                // Each click shows a new PopoverDialogFragment under the tag "popover1", so
                // repeated clicks add further instances with the same tag.
                new PopoverDialogFragment().show(popOversActivity.getSupportFragmentManager(), "popover1");
                return;
            case 18:
                HooplaTabLayoutActivity tabLayoutActivity = (HooplaTabLayoutActivity) obj;
                HooplaTabLayoutActivity.Companion alertPopoverScreenTag = HooplaTabLayoutActivity.Companion;
                Intrinsics.checkNotNullParameter(tabLayoutActivity, "this$0");
                TestHarnessTabBinding testHarnessTabBinding = tabLayoutActivity.binding;
                if (testHarnessTabBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                HooplaTabLayout tabLayout = (HooplaTabLayout) testHarnessTabBinding.second;
                // Rebuilds the tabs from two titles; the counts list and scrollable=false are
                // assigned on the layout before setTabs runs.
                ArrayList tabTitles = AppUtils.toArrayList(new String[]{"one", "two"});
                ArrayList tabCounts = AppUtils.toArrayList(new String[]{"7", "8"});
                tabLayout.counts = tabCounts;
                tabLayout.scrollable = false;
                tabLayout.setTabs(tabTitles);
                return;
            case 19:
                HooplaUnderOverActivity underOverActivity = (HooplaUnderOverActivity) obj;
                int underOverFlag = HooplaUnderOverActivity.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(underOverActivity, "this$0");
                // Same pattern as the popover case above, using the tag "popover_all_set".
                new PopoverDialogFragment().show(underOverActivity.getSupportFragmentManager(), "popover_all_set");
                return;
            case 20:
                PopoverDialogFragment popoverDialogFragment = (PopoverDialogFragment) obj;
                int popoverCode = PopoverDialogFragment.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(popoverDialogFragment, "this$0");
                Dialog dialog = popoverDialogFragment.getDialog();
                // getDialog returns null when no dialog exists, for example before it is created
                // or after it is destroyed; the click then does nothing.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 21:
                MaterialEditText editText = (MaterialEditText) obj;
                AdditionalFieldsActivity.Companion hooplaAttributeCompanion = AdditionalFieldsActivity.Companion;
                Intrinsics.checkNotNullParameter(editText, "$editText");
                // requestFocus fails on a view that is not focusable, so both focusable flags are
                // switched on first.
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
                editText.requestFocus();
                return;
            case 22:
                BasicFieldsActivity basicFieldsActivity = (BasicFieldsActivity) obj;
                BasicFieldsActivity.Companion avatarCompanion = BasicFieldsActivity.Companion;
                Intrinsics.checkNotNullParameter(basicFieldsActivity, "this$0");
                BasicFieldsBinding basicFieldsBinding = basicFieldsActivity.binding;
                if (basicFieldsBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((MaterialEditText) basicFieldsBinding.textField).setText("");
                return;
            case 23:
                BottomBarActivity bottomBarActivity = (BottomBarActivity) obj;
                AlertPopoverScreenTags alertPopoverScreenTag2 = BottomBarActivity.defaultSize;
                Intrinsics.checkNotNullParameter(bottomBarActivity, "this$0");
                // The activity flag flips first, so it stays flipped even if the missing binding
                // then throws.
                boolean selected = !bottomBarActivity.selected;
                bottomBarActivity.selected = selected;
                FeatureFlagComponent featureFlagComponent = bottomBarActivity.binding;
                if (featureFlagComponent != null) {
                    BottomNavigationBar bottomBar = (BottomNavigationBar) featureFlagComponent.descriptionView;
                    // Copies the new state to the item at index 2, the third item of the bar.
                    bottomBar.items.get(2).selected = selected;
                    // refreshItems() is needed for the new highlighted value to be drawn.
                    bottomBar.refreshItems();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 24:
                NudgeBottomSheetDialog bottomNudge = (NudgeBottomSheetDialog) obj;
                Nudges.Companion nudgesCompanion = Nudges.Companion;
                Intrinsics.checkNotNullParameter(bottomNudge, "$bottomNudge");
                // Closes the bottom-sheet nudge captured as $bottomNudge.
                bottomNudge.dismiss();
                return;
            default:
                // Reached by every classId outside 0 to 24, so obj must then be a TooltipFragment.
                TooltipFragment tooltip = (TooltipFragment) obj;
                UiElementsTwo.Companion additionalSelectorsTag2 = UiElementsTwo.Companion;
                Intrinsics.checkNotNullParameter(tooltip, "$tooltip");
                tooltip.dismissInternal(false, false);
                return;
        }
    }
}
