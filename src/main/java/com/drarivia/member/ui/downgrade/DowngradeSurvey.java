/*
 * Runs a downgrade survey with a yes/no hire question, a star rating, a free-text reason and a 0
 * to 10 drop-down rating, and enables submit only when the answers fit one of two rule sets. Views
 * are looked up once in onCreate and kept in public fields, which the listener classes and the
 * static updateSubmitButton read. A RESULT_OK for request 1000 closes the survey with result code
 * 100.
 */
package com.drarivia.member.ui.downgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarivia.patternlib.CareNestedScrollView;
import com.drarivia.patternlib.PatternLibColors;
import com.drarivia.patternlib.CustomTextView;
import com.drarivia.patternlib.DrawableIds;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.SelectorDropDown;
import com.drarivia.patternlib.SelectorDropDownAdapter;
import com.drarivia.patternlib.StyleResources;
import app.base.BaseActivity;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.whinc.widget.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import sh.ArrayIds;
import sh.LayoutIds;
import sh.StringIds;
import sh.ViewIds;

import yh.IndexClickListener;
import yh.LeadsDetailsDialog;
import yh.ReasonTouchListener;

public class DowngradeSurvey extends BaseActivity
{
	public static final int DEFAULT_VALUE = 0;

	public MaterialEditText reasonEditText;
	public CustomTextView hireYesView;
	public CustomTextView hireNoView;
	public CustomTextView submitButton;
	public SelectorDropDown careRatingDropDown;
	public RatingBar caregiverRatingBar;
	public CustomTextView caregiverRatingText;
	public LinearLayout caregiverRatingContainer;
	public MaterialEditText reasonInput;

	public String hireAnswer;

	public String reasonText;
	public String ratingText;
	public boolean hasRatingChanged = false;
	public int selectedRating;

	// Submit is enabled once the hire question, the rating (when hired), the reason and the care rating are filled in
	public static void updateSubmitButton(DowngradeSurvey survey)
	{
		// Only the Yes branch also needs a non-zero star count from the bar; the No branch ignores
		// the stars. The drop-down counts as unset while its text equals the downgrade_care_rating
		// string, and an empty reason fails both branches. For example, No selected, a reason
		// typed and "7" chosen enables submit, while Yes with zero stars disables it.
		if(survey.hireYesView.isSelected() && survey.caregiverRatingBar.getCount() != 0.0F
				&& !survey.reasonInput.getText().toString().equals("")
				&& !survey.careRatingDropDown.getTextSelectorDropDown()
				.equals(survey.getResources().getString(StringIds.downgrade_care_rating)))
		{
			survey.submitButton.setEnabled(true);
		}
		else if(survey.hireNoView.isSelected() && !survey.reasonInput.getText().toString().equals("")
				&& !survey.careRatingDropDown.getTextSelectorDropDown()
				.equals(survey.getResources().getString(StringIds.downgrade_care_rating)))
		{
			survey.submitButton.setEnabled(true);
		}
		else
		{
			// Any other case, including neither hire option being selected, disables submit.
			survey.submitButton.setEnabled(false);
		}
	}

	@Override
	public final void onStart()
	{
		// Every start, not only the first, scrolls the survey back to its top.
		super.onStart();

		((CareNestedScrollView) findViewById(ViewIds.survey_screen_scroll_view)).fullScroll(View.FOCUS_UP);
	}

	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.downgrade_survey);
		setTitle(StringIds.manage_account_title);
		setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

		hideNavigationIcon();

		final List<String> careRatingList = Arrays.asList(getResources().getStringArray(ArrayIds.care_rating));

		reasonEditText = (MaterialEditText) findViewById(ViewIds.downgrade_reason);
		careRatingDropDown = (SelectorDropDown) findViewById(ViewIds.downgrade_care_rating);
		caregiverRatingBar = (RatingBar) findViewById(ViewIds.caregiver_rating);
		caregiverRatingText = (CustomTextView) findViewById(ViewIds.caregiver_rating_text);
		caregiverRatingContainer = (LinearLayout) findViewById(ViewIds.caregiver_rating_container);

		hireYesView = (CustomTextView) findViewById(ViewIds.caregiver_hire_yes);
		hireNoView = (CustomTextView) findViewById(ViewIds.caregiver_hire_no);
		submitButton = (CustomTextView) findViewById(ViewIds.downgrade_submit);
		// reasonInput is the same view as reasonEditText, so the submit check reads the field
		// whose touches go to ReasonTouchListener.
		reasonInput = (MaterialEditText) findViewById(ViewIds.downgrade_reason);

		// One listener class serves three buttons, built with 0 for No, 1 for Yes and 2 for
		// submit, so the index is what tells the taps apart.
		hireNoView.setOnClickListener(new IndexClickListener(this, 0));
		hireYesView.setOnClickListener(new IndexClickListener(this, 1));
		// A second LeadsDetailsDialog instance is built below as the drop-down's selection
		// callback.
		caregiverRatingBar.setOnRatingChangeListener(new LeadsDetailsDialog(this));

		/*register dropDown*/
		int selectedColor = getResources().getColor(PatternLibColors.dropdown_selected_element_color);
		// The header shows "Select" in the selected-element color with a grey arrow at zero left
		// margin, and that arrow view is handed to the drop-down as its arrowView.
		NavigationItem navigationItem = careRatingDropDown.header;
		navigationItem.setLeftText(StyleResources.pl_header_1_normal, "Select");
		((TextView) navigationItem.getLeftView()).setTextColor(selectedColor);
		navigationItem.setRightImage(DrawableIds.ic_down_arrow_grey, StyleResources.NavigationItemImage_Small_DropDown);
		((android.view.ViewGroup.MarginLayoutParams) navigationItem.getRightView().getLayoutParams()).leftMargin = 0;
		careRatingDropDown.arrowView = navigationItem.getRightView();
		// The drop-down offers the eleven plain strings "0" through "10".
		ArrayList<String> ratings = new ArrayList<>();
		ratings.addAll(Arrays.asList("0", "1", "2", "3",
				"4", "5", "6", "7", "8", "9", "10"));
		careRatingDropDown.recyclerView.setAdapter(new SelectorDropDownAdapter(careRatingDropDown, ratings, new LeadsDetailsDialog(this)));

		// Not focusable, so a tap does not give the field focus; touches go to the listener set
		// next.
		reasonEditText.setFocusable(false);

		reasonEditText.setOnTouchListener(new ReasonTouchListener(this));

		submitButton.setOnClickListener(new IndexClickListener(this, 2));
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request or result leaves the survey open.
		if(resultCode == RESULT_OK && requestCode == 1000)
		{
			setResult(100);
			finish();
		}

	}

}
