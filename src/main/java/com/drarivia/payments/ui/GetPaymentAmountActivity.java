/*
 * Collects a payment amount, either as an hourly rate times hours worked plus other expenses or as
 * a flat rate plus other expenses, and hands it back to the starting activity as a result. A
 * ViewFlipper shows one of the two forms, picked by tabPosition and the segment control. Pet care
 * forces the hourly form and hides the control. updateHourlyTotal and updateFlatTotal store the
 * parsed numbers in fields, redraw the total and its colors, and enable or disable the OK button.
 * onCreate runs one of them once for the starting values. amountEntered then checks the stored
 * total against a minimum of 5 and either finishes with result extras or shows an error, while
 * onSaveInstanceState keeps the entered values across recreation.
 */
package com.drarivia.payments.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;

import com.drarivia.payments.R;
import app.ui.ids.ColorRes;
import com.drarivia.patternlib.IdResources;
import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.SegmentControl;
import app.base.BaseActivity;

import listeners.CalendarScrollHelper;
import listeners.ClickListenerFactory;
import listeners.FocusChangeListener;
import listeners.LeadsRequestTracker;
import listeners.PostFocusTask;
import listeners.SegmentSelectListener;
import listeners.TouchListener;

import java.math.BigDecimal;

/**
 * All state lives in public fields shared by the methods below, so a value parsed by one update
 * method is what hasValidAmount, amountEntered and onSaveInstanceState later read.
 */
public class GetPaymentAmountActivity extends BaseActivity {
    public SegmentControl paymentRateControl = null;
    /**
     * 0 selects the hourly form and any other value the flat form, in every branch below.
     */
    public int tabPosition = DEFAULT_TAB_POSITION;
    public ViewFlipper flipper = null;

    public EditText hourlyRateEdit;
    public EditText hoursWorkedEdit;
    public EditText otherExpensesEdit;
    public TextView hourlyRateLabel;
    public TextView otherExpensesLabel;

    public NavigationItem hourlyRateItem;
    public NavigationItem hoursWorkedItem;
    public NavigationItem otherExpensesItem;

    /**
     * Last parsed hourly inputs, written by updateHourlyTotal or loaded in onCreate; the submit
     * path reads these rather than the edit texts.
     */
    public double hourlyRate;
    public double hoursWorked;
    public double hourlyOtherExpenses;

    /**
     * Rate times hours plus other expenses, or 0 whenever rate times hours is 0; it is not saved,
     * so onCreate recomputes it.
     */
    public double hourlyTotal;

    public TextView hourlyTotalText;
    public TextView hourlyTotalLabel;
    public NavigationItem totalItem;

    public NavigationItem flatRateItem;
    public NavigationItem flatOtherExpensesItem;
    public NavigationItem flatTotalItem;

    public TextView flatRateLabel;
    public TextView flatOtherExpensesLabel;
    public TextView flatTotalText;
    public TextView flatTotalLabel;

    /**
     * Last parsed flat inputs and their sum, written by updateFlatTotal; flatTotal is not saved
     * and is recomputed in onCreate.
     */
    public double flatAmount;
    public double flatOtherExpenses;
    public double flatTotal;
    public String serviceType;

    public static final int DEFAULT_TAB_POSITION = 0;

    public Animation rightInAnimation;
    public Animation rightOutAnimation;
    public Animation leftInAnimation;
    public Animation leftOutAnimation;

    public View okButton;
    /**
     * Loaded in onCreate before either update method runs, since both color fields with them;
     * invalidColor marks zero values and totals under 5.
     */
    public int invalidColor;
    public int validColor;
    public boolean isPetCare;

    public EditText flatRateEdit;
    public EditText flatOtherExpensesEdit;

    /**
     * Keys for saved state only; the starting Intent uses "amount" and "otherexpenses" instead,
     * which is why onCreate reads the two sources in separate branches. Only "tab_position" is
     * shared by both.
     */
    private static final String SERVICE_TYPE_KEY = "serviceType";
    private static final String HOURLY_RATE_KEY = "hourlyRate";
    private static final String HOURS_WORKED_KEY = "hoursWorked";
    private static final String FLAT_RATE_KEY = "flatrate";
    private static final String HOURLY_OTHER_EXPENSES_KEY = "hourlyotherexpenses";
    private static final String FLAT_OTHER_EXPENSES_KEY = "flatrateotherexpenses";

    /**
     * Strips every non-digit, including the decimal point and any minus sign, and reads the rest
     * as cents: "12.50" becomes "1250", then 12.50, then "12.50", while "7" becomes "0.07". Input
     * with no digits, such as "", makes parseDouble throw NumberFormatException.
     */
    public static String formatAmount(String str) {
        String s = str.replaceAll("[^\\d]", "");
        double amount = Double.parseDouble(s);
        return String.format("%.2f", (amount / 100.0));
    }

    /**
     * Puts the cursor after the last character so typing appends; a null view or null text does
     * nothing.
     */
    public static void moveCursorToEnd(EditText editText) {
        if (editText == null) {
            return;
        }
        String editTextValue = null;
        if (editText.getText() != null) {
            editTextValue = editText.getText().toString();
        }
        if (editTextValue != null) {
            editText.setSelection(editTextValue.length());
        }
    }

    /**
     * Starts the form with request code 200. The extras match what onCreate reads when there is no
     * saved state, and "amount" is read there only when tabPosition is above 0.
     */
    public static void startForResult(RequestPaymentActivity parent, final String serviceType,
                                      final double hourlyRate, final double hours_worked,
                                      final double otherExpenses, final double amount, final int tabPosition) {
        Intent i = new Intent(parent, GetPaymentAmountActivity.class);

        i.putExtra("serviceType", serviceType);
        i.putExtra("hourlyRate", hourlyRate);
        i.putExtra("hoursWorked", hours_worked);
        i.putExtra("otherexpenses", otherExpenses);
        i.putExtra("amount", amount);
        i.putExtra("tab_position", tabPosition);

        parent.startActivityForResult(i, 200);
    }

    /**
     * getClass() makes a null activity throw NullPointerException before anything is queued; the
     * focus task is posted to the view's queue, so it runs after the current event rather than
     * immediately.
     */
    public static void postFocus(GetPaymentAmountActivity getPaymentAmountActivity, EditText mView) {
        getPaymentAmountActivity.getClass();
        if (mView != null) {
            mView.post(new PostFocusTask(getPaymentAmountActivity, mView, true, 0));
        }
    }

    /**
     * Disabled means half transparent and not clickable, so both the look and the click handling
     * change together.
     */
    public final void setOkEnabled(boolean enabled) {
        if (enabled) {
            okButton.setAlpha(1);
            okButton.setClickable(true);
        } else {
            okButton.setAlpha(0.5f);
            okButton.setClickable(false);
        }
    }

    /**
     * Passed as plain int arguments to the field listeners.
     */
    private static final int HOURLY = 0;
    private static final int FLAT = 1;

    /**
     * Limits input to a numeric keyboard. The text, focus and touch listeners get 0 and the row
     * click listener gets 1; onCreate gives the hours field the reverse pair.
     */
    public final void setupAmountField(final EditText editText, View clickView) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new CalendarScrollHelper(this, editText, HOURLY));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, editText, HOURLY));
        editText.setOnTouchListener(new TouchListener(this, editText, HOURLY));
        clickView.setOnClickListener(new LeadsRequestTracker(this, editText, FLAT));
    }

    /**
     * Only the exact texts "0.00" and "0" count as invalid; an empty field or "0.0" is colored as
     * valid.
     */
    public final void applyValueColor(TextView keyTextView, EditText valueEditText) {
        if (keyTextView == null || valueEditText == null) {
            return;
        }
        String editTextValue = null;
        if (valueEditText.getText() != null) {
            editTextValue = valueEditText.getText().toString();
        }
        if (editTextValue != null && (editTextValue.equals("0.00") || editTextValue.equals("0"))) {
            keyTextView.setTextColor(invalidColor);
            valueEditText.setTextColor(invalidColor);
        }
        else {
            keyTextView.setTextColor(validColor);
            valueEditText.setTextColor(validColor);
        }
    }

    /**
     * The hours field is compared only to "0" and only its edit text is recolored, since no hours
     * label is kept.
     */
    public final void updateColors() {
        if (tabPosition == 0) {
            applyValueColor(hourlyRateLabel, hourlyRateEdit);
            if (hoursWorkedEdit != null) {
                String hoursWorked = null;
                if (hoursWorkedEdit.getText() != null) {
                    hoursWorked = hoursWorkedEdit.getText().toString();
                }
                if (hoursWorked != null && hoursWorked.equals("0")) {
                    hoursWorkedEdit.setTextColor(invalidColor);
                }
                else {
                    hoursWorkedEdit.setTextColor(validColor);
                }
            }
            applyValueColor(otherExpensesLabel, otherExpensesEdit);
        }
        else {
            applyValueColor(flatRateLabel, flatRateEdit);
            applyValueColor(flatOtherExpensesLabel, flatOtherExpensesEdit);
        }
    }

    /**
     * Both strings must be non-empty, or nothing changes, including the OK button. Example: "40.0"
     * and "7.5" give flatTotal 47.5, shown as "47.50".
     */
    public final void updateFlatTotal(final String s, final String s2) {
        if (!s.equals("") && !s2.equals("")) {
            flatAmount = Double.parseDouble(s);
            flatOtherExpenses = Double.parseDouble(s2);
            flatTotal = new BigDecimal(flatAmount).add(new BigDecimal(flatOtherExpenses)).doubleValue();
            // A positive total is formatted and passed through formatAmount, which gives back the
            // same two-decimal text; zero or less is formatted directly, so 0 shows "0.00".
            if (flatTotal > 0) {
                flatTotalText.setText(formatAmount(String.format("%.2f", flatTotal)));
            } else {
                flatTotalText.setText(String.format("%.2f", flatTotal));
            }
            // The error line is only hidden here; it is shown only by amountEntered.
            if (flatTotal >= 5) {
                findViewById(R.id.flat_error).setVisibility(View.INVISIBLE);
                flatTotalText.setTextColor(validColor);
                flatTotalLabel.setTextColor(validColor);
            }
            else {
                flatTotalText.setTextColor(invalidColor);
                flatTotalLabel.setTextColor(invalidColor);
            }
            // OK can be enabled for totals between 0 and 5; the minimum of 5 is enforced when
            // amountEntered runs.
            if (flatTotal > 0 && hasValidAmount()) {
                setOkEnabled(true);
            } else {
                setOkEnabled(false);
            }
        }
    }

    /**
     * All three strings must be non-empty. Example: rate "20", hours "3", expenses "10" give 20 ×
     * 3 + 10 = 70, shown as "70.00".
     */
    public final void updateHourlyTotal(final String s, final String s2 , final String s3) {
        if (!s.equals("") && !s2.equals("") && !s3.equals("")) {
            hourlyRate = Double.parseDouble(s);
            hoursWorked = Double.parseDouble(s2);
            hourlyOtherExpenses = Double.parseDouble(s3);
            // When rate times hours is 0 the expenses are ignored: rate 0, hours 3, expenses 10
            // gives a total of 0, not 10.
            if( new BigDecimal(hourlyRate).multiply(new BigDecimal(hoursWorked)).compareTo(new BigDecimal(0.0))!= 0) {
                hourlyTotal = new BigDecimal(hourlyRate).multiply(new BigDecimal(hoursWorked)).add(new BigDecimal(hourlyOtherExpenses)).doubleValue();
            }
            else {
                hourlyTotal = 0.00;
            }
            hourlyTotalText.setText(formatAmount(String.format("%.2f", hourlyTotal)));
            if (hourlyTotal >= 5) {
                findViewById(R.id.hourly_error).setVisibility(View.INVISIBLE);
                hourlyTotalText.setTextColor(validColor);
                hourlyTotalLabel.setTextColor(validColor);
            }
            else {
                hourlyTotalText.setTextColor(invalidColor);
                hourlyTotalLabel.setTextColor(invalidColor);
            }
            if (hourlyTotal > 0 && hasValidAmount()) {
                setOkEnabled(true);
            }
            else {
                setOkEnabled(false);
            }
        }
    }

    /**
     * Pet care always needs a positive rate and positive hours; the flat form otherwise needs only
     * a positive flat amount, so flat expenses alone do not count.
     */
    public final boolean hasValidAmount() {
        if (tabPosition != 0) {
            //flat rate
            if(isPetCare) {
                return (hourlyRate > 0.00 && hoursWorked > 0.00);
            }
            return (flatAmount > 0.00);
        } else {
            return (hourlyRate > 0.00 && hoursWorked > 0.00);
        }
    }

    @SuppressLint("DefaultLocale")
    public void amountEntered(View view) {
        // OK is disabled first and stays disabled on every error path, until an update method
        // enables it again.
        setOkEnabled(false);
        if (tabPosition != 0) {
            //flat rate
            if(isPetCare) {
                // Pet care submits the hourly values even when tabPosition is not 0.
                if (hourlyTotal >= 5.00) {
                    Intent i = new Intent();
                    i.putExtra("hourlyView", true);
                    // "amount" here is hourlyTotal, which already includes expenses; rate, hours
                    // and expenses are sent as well, and pet care always reports tab 0.
                    i.putExtra("amount", hourlyTotal);
                    i.putExtra("hourlyRate", hourlyRate);
                    i.putExtra("hoursWorked", hoursWorked);
                    i.putExtra("otherexpenses", hourlyOtherExpenses);
                    if(isPetCare){
                        i.putExtra("tab_position", 0);
                    }
                    else{
                        i.putExtra("tab_position", tabPosition);
                    }
                    // The result must be set before finish() for the caller to receive RESULT_OK
                    // with these extras.
                    setResult(RESULT_OK, i);
                    hideKeyboard();
                    finish();
                }
                else {
                    // Error path: colors the total with a fixed value, hides the keyboard, fills
                    // in the minimum of 5.00, scrolls to the bottom and focuses the message so it
                    // is in view.
                    hourlyTotalText.setTextColor(0xFFFB4C4C);
                    hourlyTotalLabel.setTextColor(0xFFFB4C4C);
                    hideKeyboard();

                    TextView hourly_error_text = (TextView) findViewById(R.id.hourly_error);
                    hourly_error_text.setText(getString(R.string.error_direct_pay_minimum, String.format("%.2f", 5.00f)));

                    hourly_error_text.setVisibility(View.VISIBLE);
                    final ScrollView hourlyScroll = (ScrollView) findViewById(R.id.get_payment_scrollview);
                    hourlyScroll.scrollTo(0, hourlyScroll.getBottom());
                    hourly_error_text.requestFocus();
                    setOkEnabled(false);
                }
            }
            else {
                if (flatTotal >= 5.00) {
                    Intent i = new Intent();
                    i.putExtra("hourlyView", false);
                    // "amount" carries flatAmount with the flat expenses as a separate extra;
                    // flatTotal is used only for the minimum check.
                    i.putExtra("amount", flatAmount);
                    i.putExtra("otherexpenses", flatOtherExpenses);
                    i.putExtra("tab_position", tabPosition);

                    setResult(RESULT_OK, i);
                    hideKeyboard();
                    finish();
                }
                else {
                    flatTotalText.setTextColor(0xFFFB4C4C);
                    flatTotalLabel.setTextColor(0xFFFB4C4C);
                    hideKeyboard();

                    TextView flat_error_text = (TextView) findViewById(R.id.flat_error);

                    flat_error_text.setText(getString(R.string.error_direct_pay_minimum, String.format("%.2f", 5.00f)));

                    flat_error_text.setVisibility(View.VISIBLE);
                    final ScrollView flatScroll = (ScrollView) findViewById(R.id.get_payment_scrollview);
                    flatScroll.scrollTo(0, flatScroll.getBottom());
                    flat_error_text.requestFocus();
                    setOkEnabled(false);
                }
            }
        } else {
            // Hourly tab: the same submit and error steps as the pet care branch above.
            if (hourlyTotal >= 5.00) {
                Intent i = new Intent();
                i.putExtra("hourlyView", true);
                i.putExtra("amount", hourlyTotal);
                i.putExtra("hourlyRate", hourlyRate);
                i.putExtra("hoursWorked", hoursWorked);
                i.putExtra("otherexpenses", hourlyOtherExpenses);
                if(isPetCare){
                    i.putExtra("tab_position", 0);
                }
                else{
                    i.putExtra("tab_position", tabPosition);
                }
                setResult(RESULT_OK, i);
                hideKeyboard();
                finish();
            } else {
                hourlyTotalText.setTextColor(0xFFFB4C4C);
                hourlyTotalLabel.setTextColor(0xFFFB4C4C);
                hideKeyboard();

                TextView hourly_error_text = (TextView) findViewById(R.id.hourly_error);
                hourly_error_text.setText(getString(R.string.error_direct_pay_minimum, String.format("%.2f", 5.00f)));

                hourly_error_text.setVisibility(View.VISIBLE);
                final ScrollView hourlyScroll = (ScrollView) findViewById(R.id.get_payment_scrollview);
                hourlyScroll.scrollTo(0, hourlyScroll.getBottom());
                hourly_error_text.requestFocus();
                setOkEnabled(false);
            }
        }
    }

    /**
     * Looked up on every call rather than cached.
     */
    @Override
    public final ScrollView getScrollView() {
        return (ScrollView)findViewById(R.id.get_payment_scrollview);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(0xFFF7F7F7));
        setContentView(R.layout.activity_get_payment_amount);

        Toolbar toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        setTitle("Amount");
        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");
        hideNavigationIcon();

        // Both colors are read before the update calls further down, which use them.
        invalidColor = getResources().getColor(ColorRes.cc_field_color);
        validColor = getResources().getColor(ColorRes.cc_field_color_dark);
        Intent i = this.getIntent();

        // Saved state takes priority over the Intent, so values typed before a recreation are
        // kept.
        if (savedInstanceState != null) {
            serviceType = savedInstanceState.getString(SERVICE_TYPE_KEY);
            hourlyRate = savedInstanceState.getDouble(HOURLY_RATE_KEY, 0.0);
            hoursWorked = savedInstanceState.getDouble(HOURS_WORKED_KEY, 0.0);
            flatAmount = savedInstanceState.getDouble(FLAT_RATE_KEY, 0.0);
            hourlyOtherExpenses = savedInstanceState.getDouble(HOURLY_OTHER_EXPENSES_KEY, 0.0);
            flatOtherExpenses = savedInstanceState.getDouble(FLAT_OTHER_EXPENSES_KEY, 0.0);
            tabPosition = savedInstanceState.getInt("tab_position", 0);
        } else {
            serviceType = i.getStringExtra(SERVICE_TYPE_KEY);
            tabPosition = i.getIntExtra("tab_position", 0);
            // A flat tab reads "amount" as the flat rate; the hourly tab reads rate and hours and
            // ignores "amount", since the total is recomputed.
            if (tabPosition > 0) {
                flatAmount = i.getDoubleExtra("amount", 0.0);
            }
            else {
                hourlyRate = i.getDoubleExtra("hourlyRate", 0.0);
                hoursWorked = i.getDoubleExtra("hoursWorked", 0.0);
            }
            if (tabPosition == 0) {
                hourlyOtherExpenses = i.getDoubleExtra("otherexpenses", 0.0);
            }
            else {
                flatOtherExpenses = i.getDoubleExtra("otherexpenses", 0.0);
            }
        }
        Log.v("GetPaymentAmountActivity ", " Tab Position = " + tabPosition);

        paymentRateControl = (SegmentControl) findViewById(R.id.payment_rate);
        flipper = (ViewFlipper) findViewById(R.id.flipper);

        // serviceType must be non-null here or toLowerCase throws; the comparison ignores case.
        isPetCare = serviceType.toLowerCase().equals("pet care");
        if (isPetCare) {
            paymentRateControl.setVisibility(View.GONE);
            // Pet care forces the hourly form and relabels its rows; the animations and segment
            // listener are set up only in the other branch.
            tabPosition = 0;
            flipper.setDisplayedChild(0);

            NavigationItem navigationItemHourlyRate = (NavigationItem) findViewById(R.id.navigation_item_hourly_rate);
            TextView hourlyRateText = (TextView) navigationItemHourlyRate.getLeftView();
            hourlyRateText.setText("Hourly or Nightly Rate");
            NavigationItem navigationItemHoursWorked = (NavigationItem) findViewById(R.id.navigation_item_hours_worked);
            TextView hoursText = (TextView) navigationItemHoursWorked.getLeftView();
            hoursText.setText("Hours or Nights Worked");
        } else {
            rightInAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
            rightOutAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
            leftInAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);
            leftOutAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);

            paymentRateControl.onSelectionChangedListener = new SegmentSelectListener(this, 8);
        }

        okButton = findViewById(R.id.ok);
        // OK starts disabled; only the update call below can enable it.
        okButton.setAlpha(0.50f);
        okButton.setClickable(false);

        hourlyRateItem = (NavigationItem) findViewById(R.id.navigation_item_hourly_rate);
        hoursWorkedItem = (NavigationItem) findViewById(R.id.navigation_item_hours_worked);
        otherExpensesItem = (NavigationItem) findViewById(R.id.navigation_item_other_expenses);
        totalItem = (NavigationItem) findViewById(R.id.navigation_item_total);
        hourlyTotalText = (TextView) totalItem.getRightView();
        hourlyTotalLabel = (TextView) totalItem.getCenterView();
        flatRateItem = (NavigationItem) findViewById(R.id.navigation_item_flat_rate);
        flatOtherExpensesItem = (NavigationItem) findViewById(R.id.navigation_item_flat_rate_other_expense);
        flatTotalItem = (NavigationItem) findViewById(R.id.navigation_item_flat_rate_total);

        // Each field is inflated with no parent and then installed as the right-hand view of its
        // row.
        hourlyRateEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.navigation_edit_text, null);
        hoursWorkedEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.navigation_edit_text, null);
        otherExpensesEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.navigation_edit_text, null);
        flatOtherExpensesEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.navigation_edit_text, null);
        flatRateEdit = (EditText) LayoutInflater.from(this).inflate(R.layout.navigation_edit_text, null);

        hourlyRateLabel = (TextView) hourlyRateItem.getCenterView();
        otherExpensesLabel = (TextView) otherExpensesItem.getCenterView();
        flatRateLabel = (TextView) flatRateItem.getCenterView();
        flatOtherExpensesLabel = (TextView) flatOtherExpensesItem.getCenterView();
        flatTotalText = (TextView) flatTotalItem.getRightView();
        flatTotalLabel = (TextView) flatTotalItem.getCenterView();

        hourlyRateEdit.requestFocus();
        // Hours default to "0"; the text is replaced below only when the loaded hours are above 0,
        // for example 3.0 shows as "3.0".
        hoursWorkedEdit.setText("0");

        hourlyRateItem.setEnabled(true);
        hoursWorkedItem.setEnabled(true);
        otherExpensesItem.setEnabled(true);

        hourlyRateItem.setSelectable(true);
        hoursWorkedItem.setSelectable(true);
        otherExpensesItem.setSelectable(true);
        flatRateItem.setSelectable(true);
        flatOtherExpensesItem.setSelectable(true);

        hourlyRateEdit.setEnabled(true);
        hoursWorkedEdit.setEnabled(true);
        otherExpensesEdit.setEnabled(true);
        hourlyRateItem.setRightView(hourlyRateEdit);
        hoursWorkedItem.setRightView(hoursWorkedEdit);
        otherExpensesItem.setRightView(otherExpensesEdit);
        flatRateItem.setRightView(flatRateEdit);
        flatOtherExpensesItem.setRightView(flatOtherExpensesEdit);

        hourlyRateItem.setStyledText(0, getString(R.string.hourly_rate));
        otherExpensesItem.setStyledText(0, getString(R.string.other_expenses));
        flatRateItem.setStyledText(0, getString(R.string.flat_rate));
        flatOtherExpensesItem.setStyledText(0, getString(R.string.other_expenses));

        hourlyRateItem.setOnClickListener(new ClickListenerFactory(this, 4));

        if (tabPosition == 0) {
            if (hourlyRate > 0.0) {
                hourlyRateEdit.setText(String.format("%.2f", hourlyRate));
            }
            if (hoursWorked > 0.0) {
                hoursWorkedEdit.setText("" + hoursWorked);
            }
            if (hourlyOtherExpenses > 0.0) {
                otherExpensesEdit.setText(String.format("%.2f", hourlyOtherExpenses));
            }
            // The arguments are string forms of doubles and are never empty, so the total is
            // always computed; a rate of 0 gives a total of 0 and OK stays disabled.
            updateHourlyTotal("" + hourlyRate, "" + hoursWorked, "" + hourlyOtherExpenses);
        } else { //if tab position is flat rate
            if (flatOtherExpenses > 0.0) {
                flatOtherExpensesEdit.setText(String.format("%.2f", flatOtherExpenses));
            }

            // The flat rate is always written, so a 0 amount shows "0.00" and is later colored
            // invalid.
            flatRateEdit.setText(String.format("%.2f", flatAmount));
            updateFlatTotal("" + flatAmount, "" + flatOtherExpenses);
        }

        // Listeners are attached after the starting texts are set, so those writes do not reach
        // the text watchers.
        setupAmountField(hourlyRateEdit, findViewById(R.id.navigation_item_hourly_rate));
        hourlyRateEdit.setTag(IdResources.keyboard_label, "Hourly rate");

        // the hours field uses the other listener variants
        View hoursWorkedView = findViewById(R.id.navigation_item_hours_worked);
        hoursWorkedEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        hoursWorkedEdit.addTextChangedListener(new CalendarScrollHelper(this, hoursWorkedEdit, 1));
        hoursWorkedEdit.setOnFocusChangeListener(new FocusChangeListener(this, hoursWorkedEdit, 1));
        hoursWorkedEdit.setOnTouchListener(new TouchListener(this, hoursWorkedEdit, 1));
        // The hours row's click listener gets 0, where the other rows get 1.
        hoursWorkedView.setOnClickListener(new LeadsRequestTracker(this, hoursWorkedEdit, 0));
        hoursWorkedEdit.setTag(IdResources.keyboard_label, "Hours worked");

        setupAmountField(otherExpensesEdit, findViewById(R.id.navigation_item_other_expenses));
        otherExpensesEdit.setTag(IdResources.keyboard_label, "Other Expenses");

        setupAmountField(flatRateEdit, findViewById(R.id.navigation_item_flat_rate));
        flatRateEdit.setTag(IdResources.keyboard_label, "Flat rate");

        setupAmountField(flatOtherExpensesEdit, findViewById(R.id.navigation_item_flat_rate_other_expense));
        flatOtherExpensesEdit.setTag(IdResources.keyboard_label, "Other Expenses");

        // Only the fields of the visible form get their cursor moved to the end.
        if (tabPosition == 0) {
            moveCursorToEnd(hourlyRateEdit);
            moveCursorToEnd(hoursWorkedEdit);
            moveCursorToEnd(otherExpensesEdit);
        }
        else {
            moveCursorToEnd(flatRateEdit);
            moveCursorToEnd(flatOtherExpensesEdit);
        }

        Log.v("GetPaymentAmountActivity ", " " + tabPosition);

        // A tab index at or past the number of segments falls back to 0: with 2 segments, tab 3
        // selects 0. The tabPosition field itself keeps its value.
        if (paymentRateControl.getResources().getStringArray(R.array.payment_rate).length > 0) {
            Log.v("GetPaymentAmountActivity ", " " + tabPosition + " select called");
            int i2 = tabPosition >= paymentRateControl.getResources().getStringArray(R.array.payment_rate).length ? 0 : tabPosition;
            paymentRateControl.selectSegment(i2);
            flipper.setDisplayedChild(i2);
            updateColors();
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        // Saves the raw inputs and the tab; the totals are left out and rebuilt by onCreate.
        savedInstanceState.putString(SERVICE_TYPE_KEY, serviceType);
        savedInstanceState.putDouble(HOURLY_RATE_KEY, hourlyRate);
        savedInstanceState.putDouble(HOURS_WORKED_KEY, hoursWorked);
        savedInstanceState.putDouble(HOURLY_OTHER_EXPENSES_KEY, hourlyOtherExpenses);
        savedInstanceState.putDouble(FLAT_RATE_KEY, flatAmount);
        savedInstanceState.putDouble(FLAT_OTHER_EXPENSES_KEY, flatOtherExpenses);
        savedInstanceState.putInt("tab_position", tabPosition);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Keyboard observation starts on every start, on the form's parent view.
        startObservingKeyboard(R.id.get_payment_parent);
    }

    @Override
    public void showKeyboard(View view) {
        // Asks for the keyboard with a forced request on the view, then toggles the soft input
        // with the same flag.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void hideKeyboard(View view) {
        hideKeyboard();
    }

    @Override
    public final void hideKeyboard() {
        // BaseActivity's form, which skips a missing focus; this class's hideKeyboard(View) calls
        // back into this method.
        super.hideKeyboard(getCurrentFocus());
    }
}
