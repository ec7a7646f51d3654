/*
 * Shows the user's recurring payments in a RecyclerView whose first row is a header; when payments
 * exist it is followed by a status row and one card per payment. The adapter gets a
 * RecurringPaymentsViewModel, observes its results and asks for the list when it is built.
 * onPaymentsLoaded stores the list in the activity, recomputes the row offsets and wakes any
 * thread waiting on the adapter. A card's edit button opens RequestPaymentActivity with request
 * code 1009. applyEditResult applies that result to the local list, either at once or after a
 * background thread waits for the first load.
 */
package com.drarivia.payments.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drarivia.patternlib.CircularImageView;
import com.drarivia.sdk.careui.views.WebViewActivity;

import careapp.shared.payments.Drawables;
import careapp.shared.payments.Ids;
import careapp.shared.payments.Layouts;
import careapp.shared.payments.Strings;
import careapp.shared.payments.ui.PaymentSaveObserver;
import careapp.shared.payments.ui.RecurringPaymentsObserver;
import careapp.shared.payments.viewmodel.PaymentsViewModelFactory;
import careapp.shared.payments.viewmodel.RecurringPaymentsViewModel;
import careapp.shared.sdk.data.payments.RecurringPaymentModel;
import careapp.shared.sdk.data.payments.listeners.RecurringPaymentsListener;
import app.care.core.data.network.Severity;
import app.base.BaseActivity;

import java.io.Serializable;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import common.helpers.CareRequestHelper;

public class InstantPaymentActivity extends BaseActivity {

    /**
     * Created in onActivityResult on the main thread, so the background waiter can post the edit
     * result back to the UI thread.
     */
    public Handler handler;
    /**
     * Null until a load or a saved-state restore fills it; onPaymentsLoaded replaces it, and card
     * indexes and edit tags refer to its positions.
     */
    public ArrayList<RecurringPaymentModel> recurringPayments;
    /**
     * Display height in pixels, used to stretch the header row over the whole screen in the empty
     * state.
     */
    public int screenHeight = 0;
    public InstantPaymentActivity.RecurringPaymentAdapter adapter;
    /**
     * Last result data from onActivityResult; applyEditResult reads all its extras from here.
     */
    public Intent resultIntent;
    /**
     * Set to true by onPaymentsLoaded under the adapter's monitor and never set back to false
     * here.
     */
    public boolean dataLoaded = false;
    /**
     * Set by payMyCareGiver so that coming back to this screen reloads the list in onStart.
     */
    public boolean refreshOnStart = false;

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance already in the task to the front instead
     * of stacking a new one.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, InstantPaymentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        activity.startActivity(intent);
    }

    /**
     * Picks one of three cases from the result extras: a missing or negative index means a new
     * payment, a true cancel flag means deletion, and anything else overwrites the model at that
     * index.
     */
    public final void applyEditResult(){
        // Defaults to -1 when the extra is absent, so such a result is treated as a new payment.
        int editingPaymentAtIndex = resultIntent.getIntExtra("EDITING_PAYMENT_AT_INDEX", -1);
        if(editingPaymentAtIndex < 0){ // Adding a new payment
            // A new payment has no local position, so the whole list is fetched again and arrives
            // through the adapter's onPaymentsLoaded.
            adapter.viewModel.loadRecurringPayments(defaultCareRequestGroup(), adapter);
        } else if(resultIntent.getBooleanExtra("cancel", false)){  // Deleted payment
            // Modify local list
            recurringPayments.remove(editingPaymentAtIndex);
            // Update UI
            adapter.onPaymentsLoaded(recurringPayments, Severity.OK, "");
        } else { // Updated payment
            // The model is changed in place. Missing numeric extras become 0 and missing string
            // extras become null, so the editor must send every field back.
            RecurringPaymentModel updated = recurringPayments.get(editingPaymentAtIndex);
            // Modify local copy
            updated.recurringPaymentId = resultIntent.getLongExtra("recurringPaymentId", 0);
            updated.nextPaymentDate = resultIntent.getStringExtra("nextPaymentDate");
            updated.frequency = resultIntent.getStringExtra("frequency");
            updated.p2pAmount = resultIntent.getDoubleExtra("p2pAmount", 0);
            updated.totalP2pAmount = resultIntent.getDoubleExtra("totalP2pAmount", 0);
            updated.reimbursementFee = resultIntent.getDoubleExtra("reimbursementFee", 0);
            updated.careFee = resultIntent.getDoubleExtra("careFee", 0);
            updated.total = resultIntent.getDoubleExtra("total", 0);
            updated.hourlyRate = resultIntent.getDoubleExtra("hourlyRate", 0);
            updated.noOfHours = resultIntent.getDoubleExtra("noOfHours", 0);
            updated.note = resultIntent.getStringExtra("note");
            updated.serviceId = resultIntent.getStringExtra("serviceId");
            // Update UI
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Called from the Runnable posted by the waiting thread in onActivityResult.
     */
    public static void applyEditResultOnUi(InstantPaymentActivity instantPaymentActivity) {
        instantPaymentActivity.applyEditResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.WHITE));
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        setContentView(Layouts.activity_instant_payment, false, false);

        Toolbar toolbar = (Toolbar) (findViewById(Ids.toolbar));
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(android.R.color.transparent);
        toolbar.setNavigationIcon(Drawables.ic_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Restores the list written by onSaveInstanceState. dataLoaded stays false, and the
        // adapter built below still requests a fresh load that replaces it.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable("RecurringPaymentModelList");
            this.recurringPayments = (ArrayList<RecurringPaymentModel>)serializable;
        }
        setTitle("My Payments");

        RecyclerView mRecyclerView = (RecyclerView) findViewById(Ids.recycler_view);
        mRecyclerView.setHasFixedSize(false);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);

        // Building the adapter registers its observers and starts the first load, so it needs the
        // layout and view model provider to be ready.
        adapter = new InstantPaymentActivity.RecurringPaymentAdapter();
        mRecyclerView.setAdapter(adapter);

        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The flag is cleared before reloading so that only the first onStart after payMyCareGiver
        // triggers a refresh.
        if (refreshOnStart) {
            refreshOnStart = false;
            adapter.viewModel.loadRecurringPayments(defaultCareRequestGroup(), adapter);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Stored before any checks; applyEditResult reads it later, possibly from the posted
        // Runnable.
        resultIntent = data;

        // new Handler() binds to the calling thread's looper, which is the main thread here, so
        // posted work runs on the UI thread.
        handler = new Handler();
        // 1009 is the request code editClickListener passes when opening the editor; results other
        // than RESULT_OK are ignored.
        if(requestCode == 1009 && resultCode == RESULT_OK) {
            // A null list means the first load has not finished, or it finished without data.
            if (this.recurringPayments == null) {
                // Wait for data
                new Thread(new Runnable() {
                    public void run() {
                        // wait() needs the adapter's monitor. onPaymentsLoaded sets dataLoaded and
                        // calls notifyAll under the same monitor, so a waiter that sees dataLoaded
                        // false cannot miss the wake-up.
                        synchronized (adapter) {
                            try {
                                if (!dataLoaded) {
                                    // Blocks this background thread until onPaymentsLoaded sets
                                    // dataLoaded and calls notifyAll on the adapter; if a list
                                    // arrived, the edit result is then posted back to the main
                                    // thread through handler.
                                    adapter.wait();
                                    // The load finished without a list, so there is no entry to
                                    // edit.
                                    if (recurringPayments == null) {
                                        return;
                                    }
                                    handler.post(new Runnable() {
                                        public void run() {
                                            InstantPaymentActivity.applyEditResultOnUi(InstantPaymentActivity.this);
                                        }
                                    });
                                } else if (recurringPayments == null) {
                                    return;
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }).start();
            } else { // Data already loaded
                // The list is already present and this runs on the main thread, so the result is
                // applied directly.
                applyEditResult();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only a loaded list is saved, so a restore after a failed or pending load leaves
        // recurringPayments null.
        if (this.recurringPayments != null) {
            outState.putSerializable("RecurringPaymentModelList", this.recurringPayments);
        }
    }

    /**
     * Takes a View so it can serve as a click handler. It marks the list for reload before leaving
     * for contact selection.
     */
    public void payMyCareGiver(View view) {
        refreshOnStart = true;
        SelectContactActivity.start(this);
    }

    /**
     * Caches the views of a payment card so binding does not look them up again.
     */
    public class PaymentViewHolder extends RecyclerView.ViewHolder {
        public CircularImageView profileImage;
        public TextView nameText;
        public TextView nextDateText;
        public TextView amountText;

        public PaymentViewHolder(View view) {
            super(view);
            this.profileImage = (CircularImageView) view.findViewById(Ids.profile_image_portrait);
            this.nameText = (TextView) view.findViewById(Ids.name);
            this.nextDateText = (TextView) view.findViewById(Ids.next_date);
            this.amountText = (TextView) view.findViewById(Ids.amount);
        }
    }

    /**
     * Adds the edit button and makes it visible on every card built from this holder.
     */
    public class RecurringPaymentViewHolder extends PaymentViewHolder {
        public View editButton;

        public RecurringPaymentViewHolder(View view) {
            super(view);
            this.editButton = view.findViewById(Ids.edit_button);
            this.editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds the status row's message, whose visibility onBindViewHolder sets from the load state.
     */
    public class ErrorViewHolder extends RecyclerView.ViewHolder {
        public TextView errorMessage;

        public ErrorViewHolder(View view) {
            super(view);
            this.errorMessage = (TextView) view.findViewById(Ids.error_message);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView descriptionText;
        public TextView descriptionText2;
        /**
         * Refers to the same view as the inherited itemView field.
         */
        public View itemView;

        public HeaderViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.descriptionText = (TextView) view.findViewById(Ids.text_description);
            this.descriptionText2 = (TextView) view.findViewById(Ids.text_description_2);

            // In the non-empty layout, onBindViewHolder replaces this listener with
            // learnMoreListener; in the empty layout this one stays.
            descriptionText2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    WebViewActivity.start(InstantPaymentActivity.this, "https://www.sitterly.example/benefits", Strings.payments_center, false);
                }
            });
        }
    }

    /**
     * Acts as the list adapter, the listener the view model reports loads to, and the
     * LifecycleOwner for its observers.
     */
    public class RecurringPaymentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecurringPaymentsListener, LifecycleOwner {
        /**
         * Number of rows before the first payment card: 1 for header only, 2 when the status row
         * is also shown.
         */
        public int viewOffset = 1;
        /**
         * Position of the status row.
         */
        public int firstPaymentIndex = 0; //Offset to account for positions with no payment data
        /**
         * Smallest position treated as a payment card in onBindViewHolder.
         */
        public int paymentsStartIndex = firstPaymentIndex;
        /**
         * Total rows reported to RecyclerView; it stays 1 until a load with payments arrives.
         */
        public int itemCount = viewOffset;//1 for the header view + num of recurring payments
        /**
         * Number of payments from the last OK load, or 0 after a failure or an empty list.
         */
        public int recurringCount = 0;
        public RecurringPaymentsViewModel viewModel;


        public RecurringPaymentAdapter() {

            // The provider is scoped to the activity, so the same view model instance survives
            // configuration changes.
            viewModel = new ViewModelProvider(InstantPaymentActivity.this, new PaymentsViewModelFactory()).get(RecurringPaymentsViewModel.class);
            viewModel.paymentsResult.observe(this, new RecurringPaymentsObserver(this));
            viewModel.saveResult.observe(this, new PaymentSaveObserver(this));

            // Passes this adapter as the listener, so results come back through onPaymentsLoaded.
            viewModel.loadRecurringPayments(defaultCareRequestGroup(), this);
        }

        @Override
        public void onPaymentsLoaded(ArrayList<RecurringPaymentModel> payments, Severity severity, String message) {

            // Stored before the checks below, so a failed load can leave the list null or holding
            // whatever the view model passed.
            recurringPayments = payments;
            synchronized (InstantPaymentActivity.class) {

                // A count is kept only for an OK severity with a non-null list. An empty list, an
                // error or a null list all give 0.
                if(severity == Severity.OK && recurringPayments != null){
                    if (recurringPayments.size() > 0) {
                        recurringCount = recurringPayments.size();
                    } else {
                        recurringCount = 0;
                    }
                } else {
                    recurringCount = 0;
                }

                // Wakes a thread blocked in onActivityResult waiting for the first load.
                synchronized (adapter) {
                    try {
                        dataLoaded = true;
                        adapter.notifyAll();
                    } catch (Exception e) {
                    }
                }
                // Re-calculate start positions
                if (recurringCount > 0) {
                    // For example, with 3 payments: viewOffset 2, firstPaymentIndex 1,
                    // paymentsStartIndex 1 and itemCount 5, giving header at 0, status at 1 and
                    // cards at 2 to 4.
                    viewOffset = 2;
                    firstPaymentIndex = viewOffset - 1;
                    paymentsStartIndex = firstPaymentIndex;
                    itemCount = viewOffset + recurringCount;
                } else {
                    // With no payments only the header row remains; paymentsStartIndex keeps its
                    // previous value.
                    viewOffset = 1;
                    firstPaymentIndex = 0;
                    itemCount = viewOffset;
                }
                // Rebinds every row, because the header layout and the row count both depend on
                // the new state.
                notifyDataSetChanged();
            }
        }

        /**
         * Opens the benefits page through CareRequestHelper; it is attached to the header
         * description text when binding.
         */
        public final View.OnClickListener learnMoreListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CareRequestHelper.openUrl(InstantPaymentActivity.this, "https://www.sitterly.example/benefits", -1);
            }
        };

        @Override
        public int getItemViewType(int position) {
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                default:
                    return 3;

            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder vh;

            // Any type other than 0 or 1, which here is only 3, gets a payment card with an edit
            // button.
            switch (viewType) {
                case 0:
                    View v1 = LayoutInflater.from(parent.getContext())
                            .inflate(Layouts.activity_instant_payment_item_zero, parent, false);

                   vh = new HeaderViewHolder(v1);
                    break;
                case 1:
                    View v2 = LayoutInflater.from(parent.getContext())
                            .inflate(Layouts.activity_instant_payment_item_one, parent, false);
                    vh = new ErrorViewHolder(v2);
                    break;
                default:
                    View v = LayoutInflater.from(parent.getContext())
                            .inflate(Layouts.activity_instant_payment_item_three, parent, false);
                    vh = new RecurringPaymentViewHolder(v);
                    break;
            }
            return vh;
        }

        /**
         * The button's tag holds the list index set in onBindViewHolder. That index and the model
         * go to the editor under request code 1009.
         */
        public View.OnClickListener editClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (Integer) v.getTag();
                RequestPaymentActivity.startForEdit(
                        InstantPaymentActivity.this,
                        recurringPayments.get(index),
                        1009,
                        index);
            }
        };

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (position == 0) {
                HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
                // An itemCount of 1 after a load means there are no payments, so the empty view
                // fills the screen height. Before the first load the non-empty layout is shown
                // instead.
                if (itemCount == 1 && dataLoaded) { // Only adding payments view
                    headerHolder.itemView.findViewById(Ids.not_empty_view).setVisibility(View.GONE);
                    headerHolder.itemView.findViewById(Ids.empty_view).setVisibility(View.VISIBLE);
                    ViewGroup.LayoutParams itemParams = headerHolder.itemView.getLayoutParams();
                    itemParams.height = screenHeight;
                    headerHolder.itemView.setLayoutParams(itemParams);

                    headerHolder.descriptionText.setText(Html.fromHtml("When you send a payment. You make<br />a difference.<font color='#6363F6'> Learn more</font>"));
                    headerHolder.descriptionText.setOnClickListener(learnMoreListener);
                } else {
                    // Height goes back to WRAP_CONTENT because a recycled header may still carry
                    // the full-screen height from the empty state.
                    headerHolder.itemView.findViewById(Ids.not_empty_view).setVisibility(View.VISIBLE);
                    headerHolder.itemView.findViewById(Ids.empty_view).setVisibility(View.GONE);
                    ViewGroup.LayoutParams itemParams = headerHolder.itemView.getLayoutParams();
                    itemParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    headerHolder.itemView.setLayoutParams(itemParams);
                    headerHolder.descriptionText2.setText(Html.fromHtml("When you send a payment. You make<br />a difference.<font color='#6363F6'> Learn more</font>"));
                    headerHolder.descriptionText2.setOnClickListener(learnMoreListener);
                }

            } else if (position == 1) {

                ErrorViewHolder errorViewHolder = (ErrorViewHolder) holder;

                // Before a load the message stays INVISIBLE so its space is kept; after a load it
                // is shown only for zero payments and removed otherwise.
                if (!dataLoaded) {
                    errorViewHolder.errorMessage.setVisibility(View.INVISIBLE);
                } else if (recurringCount == 0){
                    errorViewHolder.errorMessage.setVisibility(View.VISIBLE);
                } else {
                    errorViewHolder.errorMessage.setVisibility(View.GONE);
                }

            } else if (position >= paymentsStartIndex) {

                // Maps the row to a list index by removing the leading rows; with viewOffset 2,
                // position 2 becomes index 0.
                int paymentIndex = position - viewOffset;
                RecurringPaymentModel instantPaymentModel = recurringPayments.get(paymentIndex);

                if (holder instanceof RecurringPaymentViewHolder) {
                    RecurringPaymentViewHolder scheduledPaymentViewHolder = (RecurringPaymentViewHolder) holder;

                    // Draws a default picture from the display name first; ImageLoader then loads
                    // the profile URL into the same view.
                    scheduledPaymentViewHolder.profileImage.setDefaultProfileBitmap(instantPaymentModel.displayName);
                    no.ImageLoader.loadImage(InstantPaymentActivity.this,
                            instantPaymentModel.profileImageUrl, scheduledPaymentViewHolder.profileImage);

                    // Set amount
                    scheduledPaymentViewHolder.amountText.setText(new StringBuilder().append("$")
                            .append(String.format("%.2f", instantPaymentModel.totalP2pAmount)).toString());

                    // The amount above shows totalP2pAmount with two decimals, so 12.5 is shown as
                    // $12.50.
                    scheduledPaymentViewHolder.nameText.setText(instantPaymentModel.displayName);
                    String nextPaymentDate = instantPaymentModel.nextPaymentDate;
                    Calendar cal = Calendar.getInstance();
                    // Parses the stored yyyy-MM-dd value and shows it as month/day/year. Calendar
                    // months count from zero, so 1 is added, and numbers are appended without zero
                    // padding.
                    cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(nextPaymentDate, new ParsePosition(0)));
                    scheduledPaymentViewHolder.nextDateText.setText(new StringBuilder().append("Next payment ")
                            .append(cal.get(Calendar.MONTH) + 1).append("/")
                            .append(cal.get(Calendar.DAY_OF_MONTH)).append("/")
                            .append(cal.get(Calendar.YEAR)).toString());
                    // Keeps the list index on the button for editClickListener; every rebind after
                    // a deletion resets it.
                    scheduledPaymentViewHolder.editButton.setTag(paymentIndex);
                    scheduledPaymentViewHolder.editButton.setOnClickListener(editClickListener);
                }
            }
        }

        @Override
        public int getItemCount() {
            return itemCount;
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            // Uses the activity's lifecycle, so the observers registered with this owner stop when
            // the activity is destroyed.
            return InstantPaymentActivity.this.getLifecycle();
        }
    }
}
