/*
 * Shows the members the user has contacted for payments, or a seeker or provider empty state when
 * the launcher sets ShowEmptyState. The contacts list is shared with ContactAdapter, which renders
 * it. onResume fetches contacts from a payment-center endpoint only while the list is empty, and
 * ContactLoadObserver receives the result. onSaveInstanceState writes each contact under an
 * indexed key, so onCreate can rebuild the list without another request.
 */
package com.drarivia.payments.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsEvents;

import com.drarivia.patternlib.LiveDataHolder;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;

import listeners.ClickListenerFactory;
import listeners.ContactAdapter;
import listeners.ContactLoadObserver;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import network.CareRequestGroup;
import network.ApiRequest;

import compat.BundleUtils;

import viewmodels.ContactViewModel;
import viewmodels.ViewModelFactory;

import model.Contact;
import callbacks.ContactCollector;
import handlers.ContactListHandler;
import navigation.PostJobNavigator;
import app.AppComponent;

public class SelectContactActivity extends BaseActivity {
    public RecyclerView contactsView;
    /**
     * The adapter is given this same list instance. Each element must be Serializable, because
     * onSaveInstanceState casts it.
     */
    public List contacts = new ArrayList<>();
    public ConstraintLayout emptySeekerLayout;
    public ConstraintLayout emptyProviderLayout;
    public TextView emptyProviderText;
    public boolean isFromProfile;
    public boolean showEmptyState;
    /**
     * -1 means no row is selected. The value is only saved and restored here.
     */
    public int selectedRow = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setOnScreenLoadAmplitudeEvent("Screen Viewed");
        setContentView(R.layout.select_contact_activity, false, false);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundResource(android.R.color.transparent);
        toolbar.setNavigationIcon(com.drarivia.patternlib.R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new ClickListenerFactory(this, 5));
        setTitle(R.string.title_activity_select_contact_1);

        contactsView = findViewById(R.id.recyclerView);
        emptySeekerLayout = findViewById(R.id.empty_seeker_view_layout);
        emptyProviderLayout = findViewById(R.id.empty_provider_view_layout);
        emptyProviderText = findViewById(R.id.empty_text_provider);
        TextView emptySeekerText = findViewById(R.id.empty_text_seeker);

        ContactAdapter contactAdapter = new ContactAdapter(this, contacts);
        contactsView.setAdapter(contactAdapter);
        // Orientation 1 is vertical, not reversed.
        contactsView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        contactsView.setHasFixedSize(true);

        // Contacts are read back from SelectedContact0 up to DataSize minus one; DataSize 3 reads
        // SelectedContact0, SelectedContact1 and SelectedContact2. A new adapter over the same
        // list then replaces the one set above.
        if (savedInstanceState != null) {
            selectedRow = savedInstanceState.getInt("SelectedRow", -1);
            int savedSize = savedInstanceState.getInt("DataSize");
            showEmptyState = savedInstanceState.getBoolean("ShowEmptyState");
            isFromProfile = savedInstanceState.getBoolean("IsfromProfile");
            for (int i = 0; i < savedSize; i++) {
                Contact contact = BundleUtils.getSerializable(savedInstanceState, "SelectedContact" + i, Contact.class);
                contacts.add(contact);
            }
            ContactAdapter adapter = new ContactAdapter(this, contacts);
            contactsView.setAdapter(adapter);
        } else {
            // On first launch both flags default to false when the intent lacks them.
            Intent intent = getIntent();
            showEmptyState = intent.getBooleanExtra("ShowEmptyState", false);
            isFromProfile = intent.getBooleanExtra("IsfromProfile", false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // With the empty state on, no fetch is made, and a user who is neither seeker nor provider
        // sees no empty layout.
        if (showEmptyState) {
            if (UserSession.getInstance().isSeeker()) {
                emptySeekerLayout.setVisibility(View.VISIBLE);
                AnalyticsEvents.sendSeekerEvent(UserSession.getInstance().getMemberId());
            } else if (UserSession.getInstance().isProvider()) {
                emptyProviderLayout.setVisibility(View.VISIBLE);
                if (isFromProfile)
                    emptyProviderText.setText("You cannot request payment from this family yet. Please try again after engaging in active conversation with this family.");
                else
                    emptyProviderText.setText("You are not eligible to request payment from this family yet. Please try again after engaging in active conversation with this family.");
                AnalyticsEvents.sendProviderEvent(UserSession.getInstance().getMemberId());
            }
        } else if (contacts.size() == 0) {
            new ViewModelProvider(this, new ViewModelFactory()).get(ContactViewModel.class);
            CareRequestGroup requestGroup = defaultCareRequestGroup();
            // Loads the members this user has been in contact with.
            LiveDataHolder contactListLiveData = new LiveDataHolder();
            ContactCollector collector = new ContactCollector(contactListLiveData, 5);
            ApiRequest request;
            // Providers ask for the seekers they contacted and everyone else for providers; both
            // requests carry start 0 and max 100.
            if (UserSession.getInstance().isProvider()) {
                request = new ApiRequest("paymentCenter/contactedSeekers", 1);
            } else {
                request = new ApiRequest("paymentCenter/contactedProviders", 1);
            }
            request.addParam(0, "start");
            request.addParam(100, "max");
            request.send(requestGroup, new ContactListHandler(collector, 9));
            // Selector 5 tells ContactLoadObserver how to handle the loaded contacts for this
            // activity.
            contactListLiveData.observe(this, new ContactLoadObserver(this, 5));
        }
    }

    /** Opens the list of the members the user has contacted. */
    public static void start(android.app.Activity activity) {
        activity.startActivity(new Intent(activity, SelectContactActivity.class));
    }

    public void onApplyToJobClick(View view) {
        AppComponent.instance.navigation().jobRouter.applyToJob(this, UserSession.getInstance().getJobId(), UserSession.getInstance().getJobTitle(), false);
    }

    public void onPostJobClick(View view) {
        ((AppComponent) getApplication()).navigation().postJobRouter.start(SelectContactActivity.this);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Every key here must match what onCreate reads back, including the spelling
        // "IsfromProfile".
        outState.putInt("SelectedRow", selectedRow);
        outState.putInt("DataSize", contacts.size());
        outState.putBoolean("ShowEmptyState", showEmptyState);
        outState.putBoolean("IsfromProfile", isFromProfile);
        for (int i = 0; i < contacts.size(); i++) {
            // The cast throws ClassCastException if a contact is not Serializable.
            outState.putSerializable("SelectedContact" + i, (Serializable) contacts.get(i));
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 returning RESULT_OK closes this screen as well.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
