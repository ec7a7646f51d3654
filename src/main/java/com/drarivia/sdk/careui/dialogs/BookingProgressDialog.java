/*
 * Shows the booking progress layout as a dialog fragment with three option texts, a cancel button
 * and a rating bar. onCreate sets a title-less dialog style and reads a serializable "builder"
 * entry, from saved state when there is one and from the fragment arguments otherwise.
 * onSaveInstanceState copies the arguments' entry into the outgoing bundle so that the first
 * branch finds it after recreation. The fragment is its own click listener, and onViewCreated
 * turns off cancelling so the dialog stays up on back press or an outside touch.
 */
package com.drarivia.sdk.careui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import android.support.v4.media.b_2;

import androidx.fragment.app.DialogFragment;

import app.db.AppComponentHolder;
import app.resources.LayoutIds;
import app.resources.StyleResources;
import app.resources.ViewIds;

import com.drarivia.patternlib.CustomTextView;

import java.util.ArrayList;
import java.util.Arrays;

public class BookingProgressDialog extends DialogFragment implements View.OnClickListener {
  
  public static final int DEFAULT_VALUE = 0;
  
  public BookingProgressDialog() {
    Arrays.asList(new String[] {"#41c89a", "#67d3ae", "#8ddec2"});
    new ArrayList<>();
  }
  
  @Override
  public final void onClick(View view) {
  
  }
  
  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Style value 1 is DialogFragment.STYLE_NO_TITLE, so the window has no title area; the theme
    // comes from StyleResources.BookingDialogs.
    setStyle(1, StyleResources.BookingDialogs);
    
    // Saved state wins over arguments, so a restored fragment uses the copy written in
    // onSaveInstanceState.
    if (savedInstanceState != null) {
      b_2.r(AppComponentHolder.getSerializable(savedInstanceState, "builder",
          ResultWrapper.class
      ));
    } else {
      Bundle arguments = getArguments();
      
      b_2.r(AppComponentHolder.getSerializable(arguments, "builder",
          ResultWrapper.class
      ));
    }
    
  }
  
  @Override
  public final View onCreateView(
      LayoutInflater paramLayoutInflater,
      ViewGroup paramViewGroup, Bundle paramBundle)
  {
    View view = paramLayoutInflater.inflate(
        LayoutIds.booking_progress_dialog_fragment, paramViewGroup);
    CustomTextView optionOne = (CustomTextView) view.findViewById(ViewIds.option_one);
    CustomTextView optionTwo = (CustomTextView) view.findViewById(ViewIds.option_two);
    CustomTextView optionThree = (CustomTextView) view.findViewById(ViewIds.option_three);
    TextView cancelButton = (TextView) view.findViewById(ViewIds.cancel_button);
    RatingBar reviewRating = (RatingBar) view.findViewById(ViewIds.review_rating);
    // Only the cancel button is wired to this fragment's onClick; the option views and rating bar
    // get no listener here.
    cancelButton.setOnClickListener(this);
  
    return view;
  }
  
  @Override
  public final void onDismiss(DialogInterface paramDialogInterface) {
    super.onDismiss(paramDialogInterface);
  }
  
  @Override
  public final void onSaveInstanceState(Bundle outState) {
    // Stores the arguments' builder under "builder", so after recreation onCreate reads the same
    // configuration from saved state.
    Bundle arguments = getArguments();
    if (arguments != null) {
      outState.putSerializable("builder", arguments.getSerializable("builder"));
    }
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Runs after the view exists, so the dialog that DialogFragment created is already there to be
    // made non-cancelable.
    setCancelable(false);
  }
}
