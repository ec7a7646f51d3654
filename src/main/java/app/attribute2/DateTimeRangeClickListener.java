/*
 * Handles a click on a date-time range field by opening DateTimePickerActivity in single mode.
 * Before launching, it writes the handler and the range into the page fragment's attributeHandler
 * and dateTimeRange fields. Each value of kind runs the same steps.
 */
package app.attribute2;

import android.content.Intent;
import android.view.View;

import com.drarivia.common.ui.DateTimePickerActivity;
import com.drarivia.sdk.models.AttributeValueDateTimeRange;
import kotlin.jvm.internal.Intrinsics;

public final class DateTimeRangeClickListener implements View.OnClickListener {
	/**
	 * Selects the branch in onClick; both branches perform the same launch.
	 */
	public final int kind;
	public final AttributePageFragment pageFragment;
	public final DateTimeAttributeHandler owner;
	public final AttributeValueDateTimeRange dateTimeRange;

	public DateTimeRangeClickListener(AttributePageFragment attributePageFragment, DateTimeAttributeHandler dateTimeAttributeHandler, AttributeValueDateTimeRange attributeValueDateTimeRange, int kind) {
		this.kind = kind;
		pageFragment = attributePageFragment;
		owner = dateTimeAttributeHandler;
		dateTimeRange = attributeValueDateTimeRange;
	}

	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0:
				AttributePageFragment attributePageFragment = this.pageFragment;
				DateTimeAttributeHandler dateTimeAttributeHandler = this.owner;
				AttributeValueDateTimeRange attributeValueDateTimeRange = this.dateTimeRange;
				// checkNotNullParameter throws NullPointerException if any of the three fields is
				// null, before the fragment is changed.
				Intrinsics.checkNotNullParameter(attributePageFragment, "$attributePageFragment");
				Intrinsics.checkNotNullParameter(dateTimeAttributeHandler, "this$0");
				Intrinsics.checkNotNullParameter(attributeValueDateTimeRange, "$attributeDateTimeRange");
				// These fragment fields are overwritten on every click, so the fragment holds only
				// the most recently clicked range while the picker is open.
				attributePageFragment.attributeHandler = dateTimeAttributeHandler;
				attributePageFragment.dateTimeRange = attributeValueDateTimeRange;
				int defaultRequestCode = DateTimePickerActivity.DEFAULT_REQUEST_CODE;
				Intent intent = new Intent(attributePageFragment.getActivity(), DateTimePickerActivity.class);
				intent.putExtra("mode", "single");
				// The request code 1000 is passed both as an extra and to startActivityForResult,
				// so the picker's result comes back to this fragment's onActivityResult with that
				// code.
				intent.putExtra("request_code", 1000);
				attributePageFragment.startActivityForResult(intent, 1000);
				break;
			default:
				AttributePageFragment attributePageFragment2 = this.pageFragment;
				DateTimeAttributeHandler dateTimeAttributeHandler2 = this.owner;
				AttributeValueDateTimeRange attributeValueDateTimeRange2 = this.dateTimeRange;
				Intrinsics.checkNotNullParameter(attributePageFragment2, "$attributePageFragment");
				Intrinsics.checkNotNullParameter(dateTimeAttributeHandler2, "this$0");
				Intrinsics.checkNotNullParameter(attributeValueDateTimeRange2, "$attributeDateTimeRange");
				attributePageFragment2.attributeHandler = dateTimeAttributeHandler2;
				attributePageFragment2.dateTimeRange = attributeValueDateTimeRange2;
				int defaultRequestCode2 = DateTimePickerActivity.DEFAULT_REQUEST_CODE;
				Intent intent2 = new Intent(attributePageFragment2.getActivity(), DateTimePickerActivity.class);
				intent2.putExtra("mode", "single");
				intent2.putExtra("request_code", 1000);
				attributePageFragment2.startActivityForResult(intent2, 1000);
				break;
		}
	}
}
