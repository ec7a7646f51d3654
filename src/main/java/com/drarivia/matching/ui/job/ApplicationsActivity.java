package com.drarivia.matching.ui.job;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.drarivia.android.careview.CareApplication;
import com.drarivia.patternlib.TabIndicator;
import com.drarivia.sdk.careui.views.CareViewPager;
import com.google.android.material.tabs.TabLayout;

import g.a.h.b.d.ExperienceImpl;
import navigation.JobDetailsNavigator;
import app.core.matching.R;
import app.core.sdk.jobs.CountsRequestCallback;
import app.core.sdk.jobs.JobApplicationCounts;
import careapp.core.main.data.Jobs;
import app.core.sdk.jobs.JobListItem;
import app.core.sdk.jobs.MatchPreferences;
import network.ApiRequest;
import app.care.core.data.network.Severity;
import app.base.BaseActivity;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Hashtable;

import org.json.JSONObject;

public class ApplicationsActivity extends BaseActivity
{
	/**
	 * All launchers pass the same extras and use SINGLE_TOP so an instance already on top is
	 * reused.
	 */
	public static void start(Activity source, JobListItem job)
	{
		Intent intent = new Intent(source, ApplicationsActivity.class);
		intent.putExtra("job_id", job.jobId);
		intent.putExtra("job_title", job.title);
        intent.putExtra("job_service_id", job.serviceId);
        intent.putExtra("job_category", job.category);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        source.startActivity(intent);
	}

	public static void startForResult(Activity source, Jobs.JobInfo job, int requestCode)
    {
        Intent intent = new Intent(source, ApplicationsActivity.class);
        intent.putExtra("job_id", job.jobId);
        intent.putExtra("job_title", job.title);
        intent.putExtra("job_service_id", job.serviceType);
        intent.putExtra("job_category", job.category);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        source.startActivityForResult(intent, requestCode);
    }

	public static void startFromFragmentForResult(Fragment fragment, Jobs.JobInfo job, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(), ApplicationsActivity.class);
        intent.putExtra("job_id", job.jobId);
        intent.putExtra("job_title", job.title);
        intent.putExtra("job_service_id", job.serviceType);
        intent.putExtra("job_category", job.category);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, requestCode);
    }

	/**
	 * Only this launcher passes business_model; the others leave it at the default 0, the
	 * three-tab layout.
	 */
	public static void startFromFragmentWithModel(Fragment fragment, JobApplicationCounts.JobSummary job, int requestCode)
    {
        Intent intent = new Intent(fragment.getActivity(), ApplicationsActivity.class);
        intent.putExtra("job_id", job.jobId);
        intent.putExtra("job_title", job.title);
        intent.putExtra("job_service_id", job.serviceId);
        intent.putExtra("job_category", job.category);
        intent.putExtra("business_model", job.businessModel);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        fragment.startActivityForResult(intent, requestCode);
    }

	public long jobId;
	public String jobTitle;
	public String jobServiceId;
	public String jobCategory;
	public String newJobTitle = "";
	public CareViewPager viewPager;
	public Hashtable<Integer, Fragment> fragments = new Hashtable<Integer, Fragment>();
	public int fragmentCount;
	public TabLayout tabLayout;
	public TabIndicator tabIndicator;
	public int selectedTab = 0;

	public ViewFlipper viewFlipper;
    public ApplicantsList applicantsList;
	public String[] tabTitles = new String[]{ "Applicants", "Matches", "Favorites" };
    public int[] tabTypes = new int[]{0, 1, 2};
    public int[] tabTitleIds = new int[]{R.drawable.tab_applicants, R.drawable.tab_matches, R.drawable.tab_favorites};
    public int[] tabNewIds = new int[]{R.drawable.tab_applicants_new, R.drawable.tab_matches_new, R.drawable.tab_favorites_new};
    public int[] tabStates;
    public int favoritesTab = 2; // Index of the favorites tab; shifts when the matches tab is hidden
    public int businessModel = 0;
    public BaseActivity activity;

    @Override
    public void onAttachFragment(Fragment fragment)
	{
	    // The declined list is held apart from the pager fragments; any other ApplicantsList is
	    // keyed by attach order, which must match the pager position for getItem to reuse it.
	    if (fragment.getId() == R.id.declined)
        {
            applicantsList = (ApplicantsList) fragment;
        }
        else if (fragment instanceof ApplicantsList)
		{
			fragments.put(fragmentCount, fragment);
			fragmentCount++;
		}
	}

	@Override
	public void onBackPressed()
	{
        // A title that is non-empty and unchanged means nothing was edited, so normal back
        // handling runs; otherwise RESULT_OK tells the caller to refresh.
        if (!TextUtils.isEmpty(newJobTitle) && jobTitle.equals(newJobTitle))
		{
			super.onBackPressed();
		}
		else
		{
			setResult(Activity.RESULT_OK);
			finish();
		}
	}

	@Override
	public void onCreate(Bundle instanceState)
	{
		super.onCreate(instanceState);

		setContentView(R.layout.activity_applications);
		activity = this;

        setOnScreenLoadAmplitudeEvent("SkipAmplitudeScreenTracking");

		viewFlipper = (ViewFlipper) findViewById(R.id.flipper);

		if (instanceState != null)
		{			
			jobId = instanceState.getLong("job_id", 0);
			jobTitle = instanceState.getString("job_title");
			newJobTitle = instanceState.getString("NewJobTitle");
			jobServiceId = instanceState.getString("job_service_id");
			jobCategory = instanceState.getString("job_category");
			setTitle(jobTitle);
			businessModel = instanceState.getInt("business_model", 0);
			selectedTab = instanceState.getInt("tab_selected");
		}
		else
		{
			Intent intent = getIntent();
			if (intent != null)
			{
				jobId = intent.getLongExtra("job_id", 0);
				jobTitle = intent.getStringExtra("job_title");
				jobServiceId = intent.getStringExtra("job_service_id");
				jobCategory = intent.getStringExtra("job_category");
				setTitle(jobTitle);
                // Starting equal to jobTitle makes back press without edits take the plain path.
                newJobTitle = jobTitle;
                businessModel = intent.getIntExtra("business_model", 0);
			}
		}

		// Must run before tabStates is sized and before any adapter is set, since both read
		// tabTitles.length.
		if (businessModel == 2)
		    tabTitles = new String[]{ "Applicants" };

		tabLayout = (TabLayout) findViewById(R.id.tablayout);
		tabIndicator = (TabIndicator) findViewById(R.id.tabindicator);
		viewPager = (CareViewPager) findViewById(R.id.viewpager);
        viewPager.swipeAllowed(false);
        // Keeps all three tab pages alive so switching tabs does not recreate their lists.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(selectedTab);
		// One state slot per tab, each starting at -1.
		Arrays.fill(tabStates = new int[tabTitles.length], -1);

        // Launch paths that carry no service id get it fetched here; until the reply arrives the
        // job details menu action opens with a null service id and category.
        if (TextUtils.isEmpty(jobServiceId))
            Jobs.loadJob(jobId, backgroundCareRequestGroup(), new Jobs.JobCallback()
            {
                @Override
                public void onResult(Severity severity, Jobs.JobInfo jobInfo, String message)
                {
                    if (severity == Severity.OK)
                    {
                        jobServiceId = jobInfo.serviceType;
                        jobCategory = jobInfo.category;
                    }
                }
            });
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
        // The menu is shown only while the first flipper child is displayed; returning false hides
        // it.
        boolean showMenu = viewFlipper.getDisplayedChild() == 0;
        if (showMenu)
        {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.applications_activity_menu, menu);
        }
        return showMenu;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// fragments is nulled after clearing, so any adapter call after destroy would fail.
		fragments.clear();
		fragments = null;
		fragmentCount = 0;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
        if (item.getItemId() == R.id.action_jobdetails)
        {
            ((CareApplication) activity.getApplication()).experience.getJobDetailsNavigator().openJobDetails(activity, jobId, jobServiceId, jobCategory, 3000);
            return true;
        }

		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
	}

	/**
	 * Receives bucket counts; the matches entry decides the tab layout and must be handled before
	 * the favorites badge, since updateTabs moves favoritesTab.
	 */
	public JobApplicationCounts.CountsListener countsListener = new JobApplicationCounts.CountsListener()
	{
		@Override
		public void onCounts(JSONObject jsonObject)
		{
			if (jsonObject != null)
            {
                try
                {
                    JSONObject matches;
                    if (jsonObject.has("care_match") && (matches = jsonObject.getJSONObject("care_match")) != null)
                    {
                        int unread = matches.getInt("unread");
                        int total = matches.getInt("total");
                        ApplicationsActivity.updateTabs(ApplicationsActivity.this, total, unread);
                    }
                    else
                    {
                        ApplicationsActivity.updateTabs(ApplicationsActivity.this, 0, 0);
                    }

                    // getJSONObject throws when the key is absent, so a missing "all" or
                    // "favorites" entry ends the update through the catch below.
                    JSONObject counts = jsonObject.getJSONObject("all");
                    if (counts != null)
                    {
                        int unread = counts.getInt("unread");
                        tabIndicator.updateTab(0, unread == 0 ? tabTitleIds[0] : tabNewIds[0]);
                    }

                    counts = jsonObject.getJSONObject("favorites");
                    if (counts != null)
                    {
                        int unread = counts.getInt("unread");
                        ApplicationsActivity.log(ApplicationsActivity.this, "favorites unread = " + unread);
                        tabIndicator.updateTab(favoritesTab, unread == 0 ? tabTitleIds[favoritesTab] : tabNewIds[favoritesTab]);
                    }
                }
                catch (Exception e)
                {
                    // malformed counts leave the tabs unchanged
                }
            }
            else
            {
                // Null counts still install the tabs with the current arrays so the screen is not
                // left empty.
                ApplicationsActivity.reloadTabs(ApplicationsActivity.this);
            }
		}
	};

    /**
     * Rebuilds the tab set from the match totals: zero matches gives two tabs (Applicants,
     * Favorites) with favorites at index 1; otherwise three tabs with favorites at index 2.
     */
    public static void updateTabs(ApplicationsActivity target, int totalMatches, int unreadMatches)
    {
		if (totalMatches == 0)
        {
            target.tabTitles = new String[]{ "Applicants", "Favorites" };
            target.tabTitleIds = new int[]{R.drawable.tab_applicants, R.drawable.tab_favorites};
            target.tabNewIds = new int[]{ R.drawable.tab_applicants_new, R.drawable.tab_favorites_new };
            target.tabTypes = new int[]{0, 2};
            target.favoritesTab = 1;
            target.setupTabs();
        }
		else
        {
            target.tabTitles = new String[]{ "Applicants", "Matches", "Favorites" };
            target.tabTitleIds = new int[]{R.drawable.tab_applicants, R.drawable.tab_matches, R.drawable.tab_favorites};
            target.tabNewIds = new int[]{ R.drawable.tab_applicants_new, R.drawable.tab_matches_new, R.drawable.tab_favorites_new };
            target.tabTypes = new int[]{0, 1, 2};
            target.favoritesTab = 2;
            target.setupTabs();
            // Matches badge is set after setupTabs so it applies to the indicator built for the
            // current arrays.
            target.tabIndicator.updateTab(1, unreadMatches == 0 ? target.tabTitleIds[1] : target.tabNewIds[1]);
        }

        // tabStates is resized to the new tab count, e.g. 2 entries of -1 when matches are hidden.
        Arrays.fill(target.tabStates = new int[target.tabTitles.length], -1);
    }

    public static void log(ApplicationsActivity target, String message)
    {
    }
    
    public static void reloadTabs(ApplicationsActivity target)
	{
    	target.setupTabs();
	}

    @Override
	public void onResume()
	{
		super.onResume();
        JobApplicationCounts counts = JobApplicationCounts.getInstance();
        activity.backgroundCareRequestGroup();
        // The listener is passed weakly so a pending request does not keep this activity alive
        // after it is destroyed.
        WeakReference<JobApplicationCounts.CountsListener> listenerRef = new WeakReference<>(countsListener);
        ApiRequest request = new ApiRequest("job/application/bucket", 1);
        request.addParam(request.params, "jobId", jobId);
        request.send(new CountsRequestCallback(counts, listenerRef));
    }

    
	@Override
    public void onSaveInstanceState(Bundle outState) 
	{
	    outState.putLong("job_id", jobId);
	    outState.putString("job_title", jobTitle);
	    outState.putString("NewJobTitle", newJobTitle);
	    outState.putInt("business_model", businessModel);
	    outState.putString("job_service_id", jobServiceId);
	    outState.putString("job_category", jobCategory);
	    // Selected tab is saved only once the tab layout exists; otherwise restore falls back to
	    // tab 0.
	    if (tabLayout != null)
            outState.putInt("tab_selected", tabLayout.getSelectedTabPosition());
	    
	    super.onSaveInstanceState(outState);
	}

	/**
	 * Pager adapter whose getItemPosition always returns POSITION_NONE, so every notify or re-set
	 * of the adapter rebuilds all pages; this lets the tab set shrink from three to two when there
	 * are no matches.
	 */
	public class TabsAdapter extends androidx.fragment.app.FragmentStatePagerAdapter
	{
		public TabsAdapter(FragmentManager fm)
		{
			super(fm);
		}

		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}

		@Override
		public int getCount()
		{
			return tabTitles.length;
		}

		@Override
		public Fragment getItem(int position)
		{
			// Fragments recreated by the fragment manager are registered in onAttachFragment under
			// their attach order, so a restored fragment is reused here instead of a second copy
			// being created.
			if (fragments.containsKey(position))
			{
				return fragments.get(position);
			}
			else
			{
				Fragment fragment = new ApplicantsList();
				Bundle args = new Bundle();
				
				if (position == 0)
                {
                    args.putInt("list_type", 0);
                    if (businessModel == 2)
                        args.putInt("business_model", businessModel);
                }
                else
				    args.putInt("list_type", tabTypes[position]);

				args.putLong("job_id", jobId);
				
				fragment.setArguments(args);
				return fragment;
			}
		}

		@Override
		public CharSequence getPageTitle(int position)
		{
			return tabTitles[position];
		}
	}

    /**
     * Only the first call installs the adapter, the indicator and the page listener; later calls
     * from updateTabs or reloadTabs do nothing here, so the tab arrays changed beforehand are read
     * only through the adapter's getCount and getPageTitle.
     */
    public final void setupTabs()
    {
        if (viewPager.getAdapter() == null)
        {
            if (tabIndicator != null && tabLayout != null)
            {
                tabIndicator.setVisibility(View.VISIBLE);
                tabLayout.setVisibility(View.VISIBLE);
            }
            viewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
            if (tabIndicator != null && tabLayout != null)
            {
                tabIndicator.setupWithViewPager(tabLayout, viewPager, tabTitleIds);
                tabIndicator.selectTab(selectedTab);
            }

            // Business model 2 has a single Applicants tab, so the tab strip is hidden after setup
            // rather than skipped, keeping the pager and indicator wired.
            if (businessModel == 2)
            {
                tabLayout.setVisibility(View.GONE);
                tabIndicator.setVisibility(View.GONE);
            }

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
            {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
                {
                }

                @Override
                public void onPageScrollStateChanged(int state)
                {
                }

                @Override
                public void onPageSelected(int position)
                {
                    // The overlay is shown only when the matches tab exists (three tabs) and is
                    // being selected, and neither the overlay nor the intro has been seen.
                    if (tabTitles.length == 3 && position == 1 && !MatchPreferences.overlayShown && !MatchPreferences.introShown)
                        CareMatchOverlayActivity.show(ApplicationsActivity.this);
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK)
        {
            // A returned title renames the screen; a result with no title ends this screen with
            // RESULT_OK.
            if (data != null && !TextUtils.isEmpty(newJobTitle = data.getStringExtra("JobTitle")))
            {
                setTitle(newJobTitle);
            }
            else
            {
                setResult(RESULT_OK);
                finish();
            }
        }
    }
}
