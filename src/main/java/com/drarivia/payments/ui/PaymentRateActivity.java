/*
 * Lets the user choose hourly or salary pay on a two-page flipper, enter a rate and frequency, and
 * send the edited schedule through ScheduleRepository. The schedule, jobId, source, entryPoint and
 * segmentIndex come from the launching intent on first creation and from the saved bundle after
 * recreation, under the same keys onSaveInstanceState writes. onCreate hands this activity to
 * small listener objects, each told by an integer selector which action to run, and subscribes
 * RateObserver to the view model's result and error. Child screens answer in onActivityResult:
 * codes 3000 and 5000 store a payment type and call updateSchedule, while 2000 and 4000 either
 * reload the schedule or pass the child's result up and finish.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;
import android.widget.ViewFlipper;

import androidx.lifecycle.ViewModelProvider;

import com.drarivia.patternlib.NavigationItem;
import com.drarivia.patternlib.SegmentControl;
import com.drarivia.sdk.caremodules.PayFrequency;
import com.drarivia.sdk.caremodules.EntryPoint;
import com.drarivia.sdk.caremodules.JobSchedule;
import com.drarivia.sdk.caremodules.PayMode;
import com.drarivia.sdk.caremodules.PaymentType;
import com.drarivia.sdk.caremodules.ScheduleRepository;
import app.member.SessionState;
import app.base.BaseActivity;

import listeners.ItemClickListener;
import listeners.OptionClickListener;
import listeners.RateObserver;
import listeners.RateTextWatcher;
import listeners.RateTouchListener;
import listeners.FocusChangeListener;
import listeners.SegmentChangeListener;

import network.CareRequestGroup;

import compat.BundleUtils;

import viewmodels.RateViewModel;
import viewmodels.ScrollListener;
import viewmodels.ViewModelFactory;

import datasource.ScheduleUpdateCallback;
import datasource.RequestDataSource;

import repository.RequestRepository;

public class PaymentRateActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public long jobId;
    public int segmentIndex;
    public JobSchedule schedule;
    public RateViewModel viewModel;
    public String source = "";
    public EntryPoint entryPoint = EntryPoint.NONE;
    /**
     * Set on the first updateSchedule call, so the data source's scheduleUpdate gets only one
     * ScrollListener from this activity however many updates are sent.
     */
    private boolean scheduleUpdateObserved;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_provider_payment);
        setTitle(R.string.pay_frequency_title);

        // A restored bundle wins over the intent, so changes made to schedule before a
        // configuration change are kept. getString returns null for a missing key, which then
        // replaces the empty-string default of source.
        if (savedInstanceState != null) {
            segmentIndex = savedInstanceState.getInt("segmentIndex");
            schedule = BundleUtils.getSerializable(savedInstanceState, "schedule", JobSchedule.class);
            entryPoint = BundleUtils.getSerializable(savedInstanceState, "entry_point", EntryPoint.class);
            jobId = savedInstanceState.getLong("jobId", 0L);
            source = savedInstanceState.getString("source");
        } else {
            Intent intent = getIntent();
            // schedule is dereferenced below without a null check, so the launching intent must
            // carry a JobSchedule under "schedule".
            schedule = BundleUtils.getSerializableExtra(intent, "schedule", JobSchedule.class);
            entryPoint = BundleUtils.getSerializableExtra(intent, "entry_point", EntryPoint.class);
            jobId = intent.getLongExtra("jobId", 0L);
            source = intent.getStringExtra("source");
        }

        TextView headerView = findViewById(R.id.header_view);
        SegmentControl segmentedView = findViewById(R.id.segmented_view);
        ViewAnimator flipperView = (ViewFlipper) findViewById(R.id.flipper_view);
        NavigationItem hourlyFrequencyView = findViewById(R.id.hourly_frequency_view);
        NavigationItem salaryFrequencyView = findViewById(R.id.salary_frequency_view);
        NavigationItem hourlyRateView = findViewById(R.id.hourly_rate_view);
        NavigationItem weeklyRateView = findViewById(R.id.weekly_rate_view);
        View ctaView = findViewById(R.id.cta_view);

        // Both rate fields come from the same layout, inflated without a parent, and
        // setupRateInput puts each into its rate row.
        EditText hourlyRateEditText = (EditText) LayoutInflater.from(this).inflate(R.layout.schedule_payment_edit_text, null);
        EditText salaryRateEditText = (EditText) LayoutInflater.from(this).inflate(R.layout.schedule_payment_edit_text, null);

        // NONE values are replaced on the shared schedule object before any view reads them, so
        // the segment and frequency labels start from HOURLY and WEEKLY.
        if (schedule.payMode == PayMode.NONE) {
            schedule.payMode = PayMode.HOURLY;
        }
        if (schedule.payFrequency == PayFrequency.NONE) {
            schedule.payFrequency = PayFrequency.WEEKLY;
        }

        // Index 0 is the hourly page and 1 the salary page; every pay mode other than HOURLY maps
        // to 1. The one index drives both the flipper child and the selected segment, so the two
        // start in step.
        segmentIndex = schedule.payMode == PayMode.HOURLY ? 0 : 1;
        flipperView.setDisplayedChild(segmentIndex);
        segmentedView.selectSegment(segmentIndex);
        // Seekers get a header that includes the schedule's display name in one string; everyone
        // else gets the sitter variant.
        headerView.setText(((SessionState) SessionState.getInstance()).isSeeker() ? getString(R.string.schedule_payment_header, schedule.displayName) : getString(R.string.schedule_payment_header_sitter, schedule.displayName));
        segmentedView.onSelectionChangedListener = new SegmentChangeListener(this, flipperView);

        // The selector tells OptionClickListener which target was clicked: 0 hourly frequency, 1
        // salary frequency, 2 the call-to-action.
        hourlyFrequencyView.setOnClickListener(new OptionClickListener(this, 0));
        salaryFrequencyView.setOnClickListener(new OptionClickListener(this, 1));
        ctaView.setOnClickListener(new OptionClickListener(this, 2));

        // Zero padding lets the edit field that setupRateInput puts in the center slot fill it.
        hourlyRateView.getCenterView().setPadding(0, 0, 0, 0);
        weeklyRateView.getCenterView().setPadding(0, 0, 0, 0);
        setupRateInput(hourlyRateView, hourlyRateEditText, ctaView);
        setupRateInput(weeklyRateView, salaryRateEditText, ctaView);

        // Only the field for the current pay mode is prefilled, with two decimals in the default
        // locale; a rate of 15 shows as 15.00 where the decimal separator is a dot.
        if (schedule.payMode == PayMode.HOURLY) {
            hourlyRateEditText.setText(String.format("%.2f", schedule.rate));
        } else {
            salaryRateEditText.setText(String.format("%.2f", schedule.rate));
        }

        ((TextView) hourlyFrequencyView.getCenterView()).setText(schedule.payFrequency.getDisplayName());
        ((TextView) salaryFrequencyView.getCenterView()).setText(schedule.payFrequency.getDisplayName());

        // Selector 0 handles a schedule result and 1 an error message; both observers stop with
        // this activity's lifecycle.
        viewModel = new ViewModelProvider(this, new ViewModelFactory()).get(RateViewModel.class);
        viewModel.scheduleResult.observe(this, new RateObserver(this, 0));
        viewModel.errorMessage.observe(this, new RateObserver(this, 1));
    }

    /**
     * Puts the caret after the last character so typing continues the prefilled rate. Nothing
     * happens when the field or its text is null, and the activity argument is not read.
     */
    public static void moveCursorToEnd(PaymentRateActivity activity, EditText text) {
        if (text != null) {
            String value;
            if (text.getText() != null) {
                value = text.getText().toString();
            } else {
                value = null;
            }
            if (value != null) {
                text.setSelection(value.length());
            }
        }
    }

    /**
     * Moves the edit field into the row's center slot and gives it a digits-only keyboard. The
     * text watcher also receives the call-to-action view. Focus, touch and row clicks each route
     * to a listener holding the same field, so tapping anywhere on the row reaches that input.
     */
    public final void setupRateInput(NavigationItem container, EditText editText, View ctaView) {
        container.setCenterView(editText);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.addTextChangedListener(new RateTextWatcher(this, ctaView, editText));
        editText.setOnFocusChangeListener(new FocusChangeListener(this, editText, 2));
        editText.setOnTouchListener(new RateTouchListener(this, editText, 1));
        container.setOnClickListener(new ItemClickListener(this, 1, editText));
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("segmentIndex", segmentIndex);
        // The whole schedule is serialized, so rate, mode and frequency edits survive recreation.
        outState.putSerializable("schedule", schedule);
        outState.putSerializable("entry_point", entryPoint);
        outState.putLong("jobId", jobId);
        outState.putString("source", source);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1000 returns the chosen frequency as a string under "payFrequency"; data must
        // then be non-null. Both frequency rows show it, and PayFrequency.fromValue turns it back
        // into the enum stored on the schedule.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            NavigationItem hourlyFrequencyView = findViewById(R.id.hourly_frequency_view);
            NavigationItem salaryFrequencyView = findViewById(R.id.salary_frequency_view);
            NavigationItem weeklyRateView = findViewById(R.id.weekly_rate_view);
            String frequency = data.getStringExtra("payFrequency");
            ((TextView) hourlyFrequencyView.getCenterView()).setText(frequency);
            ((TextView) salaryFrequencyView.getCenterView()).setText(frequency);
            ((TextView) weeklyRateView.getLeftView()).setText(frequency + " " + getString(R.string.rate));
            schedule.payFrequency = PayFrequency.fromValue(frequency);
        }
        // If the child sets showPayRateScreen, its schedule replaces this one and the screen stays
        // open; otherwise the child's result goes to this screen's caller and the screen closes.
        if (requestCode == 2000 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("showPayRateScreen", false)) {
                schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
        // Codes 3000 and 5000 are handled alike: the returned payment type is stored and the
        // schedule is sent with completeJob set to true.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            schedule.paymentType = BundleUtils.getSerializableExtra(data, "paymentType", PaymentType.class);
            updateSchedule(true);
        }
        if (requestCode == 5000 && resultCode == RESULT_OK) {
            schedule.paymentType = BundleUtils.getSerializableExtra(data, "paymentType", PaymentType.class);
            updateSchedule(true);
        }
        // Same as request 2000: stay with the returned schedule, or forward the result and close.
        if (requestCode == 4000 && resultCode == RESULT_OK) {
            if (data != null && data.getBooleanExtra("showPayRateScreen", false)) {
                schedule = BundleUtils.getSerializableExtra(data, "schedule", JobSchedule.class);
            } else {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * Sends the schedule through ScheduleRepository with a callback bound to the view model's data
     * source and the completeJob flag. The answer arrives on dataSource.scheduleUpdate, which
     * ScrollListener observes for the view model. The observer is added after the request is sent;
     * LiveData gives its latest value to a newly active observer, so an answer posted first still
     * arrives.
     */
    public final void updateSchedule(boolean completeJob) {
        RateViewModel model = viewModel;
        CareRequestGroup requestGroup = defaultCareRequestGroup();
        JobSchedule updatedSchedule = schedule;
        RequestRepository repository = model.repository;
        RequestDataSource dataSource = repository.dataSource;
        ScheduleRepository.instance().update(requestGroup, updatedSchedule, new ScheduleUpdateCallback(dataSource, completeJob));
        if (!scheduleUpdateObserved) {
            scheduleUpdateObserved = true;
            dataSource.scheduleUpdate.observe(this, new ScrollListener(model, 1));
        }
    }
}
