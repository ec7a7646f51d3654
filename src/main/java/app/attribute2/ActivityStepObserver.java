/*
 * Reacts to an observed Integer step value by moving input focus in the host activity and
 * refreshing a selector dialog's navigation buttons. A value of 1 asks the activity to focus the
 * previous input and 2 the next one, and the int that call returns is passed to the dialog's
 * updateNavigationButtons. A null value, any other number, or a fragment with no attached activity
 * does nothing.
 */
package app.attribute2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.drarivia.patternlib.BarrelSelectorDialog;
import app.base.BaseActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityStepObserver implements Observer {
	/**
	 * Selects the branch in onChanged: 0 accepts a null dialog and skips the button update, while
	 * any other value requires a non-null dialog.
	 */
	public final int kind;
	public final AttributePageFragment pageFragment;
	public final BarrelSelectorDialog dialog;

	public ActivityStepObserver(AttributePageFragment attributePageFragment, BarrelSelectorDialog barrelSelectorDialog, int kind) {
		this.kind = kind;
		pageFragment = attributePageFragment;
		dialog = barrelSelectorDialog;
	}

	@Override
	public final void onChanged(Object obj) {
		switch (kind) {
			case 0:
				Integer num = (Integer) obj;
				Fragment fragment = this.pageFragment;
				BarrelSelectorDialog barrelSelectorDialog = this.dialog;
				Intrinsics.checkNotNullParameter(fragment, "$attributePageFragment");
				// getActivity() returns null while the fragment is detached; the cast requires the
				// host to be a BaseActivity, and any other host type throws ClassCastException.
				BaseActivity baseActivity = (BaseActivity) fragment.getActivity();
				if (baseActivity != null) {
					// Both values are checked against null before unboxing, so a null update falls
					// through without effect.
					if (num != null && num.intValue() == 1) {
						int previousField = baseActivity.focusPreviousInput();
						if (barrelSelectorDialog != null) {
							barrelSelectorDialog.updateNavigationButtons(previousField);
						}
					} else if (num != null && num.intValue() == 2) {
						int nextField = baseActivity.focusNextInput();
						if (barrelSelectorDialog != null) {
							barrelSelectorDialog.updateNavigationButtons(nextField);
						}
					}
				}
				break;
			default:
				Integer num2 = (Integer) obj;
				Fragment fragment2 = this.pageFragment;
				BarrelSelectorDialog barrelSelectorDialog2 = this.dialog;
				Intrinsics.checkNotNullParameter(fragment2, "$attributePageFragment");
				BaseActivity baseActivity2 = (BaseActivity) fragment2.getActivity();
				if (baseActivity2 != null) {
					if (num2 != null && num2.intValue() == 1) {
						barrelSelectorDialog2.updateNavigationButtons(baseActivity2.focusPreviousInput());
					} else if (num2 != null && num2.intValue() == 2) {
						barrelSelectorDialog2.updateNavigationButtons(baseActivity2.focusNextInput());
					}
				}
				break;
		}
	}
}
