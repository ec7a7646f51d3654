/*
 * Shows details for one job id or, in tinder mode, steps through job search results one job at a
 * time. Search summaries collect in jobs. prefetchJobs and advanceJob walk that list by jobIndex:
 * they request the current job (held in jobInfo) and the following one (held in nextJobInfo), so
 * advancing can promote a job that is already fetched. onSaveInstanceState and onCreate carry all
 * paging state across recreation, and onStart and onStop attach and detach the header fragment's
 * listener. onActivityResult restarts the search after refining, advances after an apply, or
 * offers a boost.
 */
package com.drarivia.prematch.ui;

import callbacks.HooplaViewModel;
import callbacks.TakeOverListener;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drarivia.patternlib.MenuTextButton;
import com.drarivia.sdk.caremodules.JobInfo;
import com.drarivia.sdk.caremodules.JobRequests;
import com.drarivia.sdk.caremodules.JobSummary;
import com.drarivia.sdk.caremodules.UserSession;
import app.base.BaseActivity;
import com.drarivia.sdk.careui.dialogs.JobAppliedDialog;
import com.drarivia.sdk.careui.dialogs.JobAppliedDialogType;
import com.drarivia.sdk.models.JobFilter;
import com.drarivia.sdk.models.SearchParameters;
import com.drarivia.search.view.activity.SearchRefineActivity;

import res.DrawableRes;
import res.IdRes2;
import res.LayoutRes2;
import res.MenuRes;

import jobcallbacks.JobRequestCallback;

import credits.CreditStore;

import takeover.TakeOverDialog;
import takeover.TakeOverDialogBuilder;

import jobsearch.JobSearchApi;

import no.ImageLoader;

import compat.BundleUtils;

import network.CareRequestGroup;

import tracking.HeaderTracker;

import app.AppComponent;
import app.resources.DrawableIds;

import java.util.ArrayList;

public class JobDetailsHybrid2Activity extends BaseActivity {
	
	/**
	 * Set only from the launching intent; with tinderMode off it makes back press return
	 * RESULT_CANCELED.
	 */
	public boolean showSearch;
	/**
	 * Tinder mode pages through search results; otherwise the screen shows the single job in
	 * jobId.
	 */
	public boolean tinderMode;
	public boolean isFromMessageThread;
	/**
	 * When either new-jobs flag is set, searches go through searchNewJobs and the options menu is
	 * not created.
	 */
	public boolean newJobsNearMe;
	public boolean newJobs;
	
	/**
	 * Set when advanceJob has no prefetched next job and must fetch it with the default request
	 * group.
	 */
	public boolean noNextJob;

	/**
	 * Total shown as the "of" figure in the tinder title, e.g. "Job 3 of 42".
	 */
	public long totalJobs;
	/**
	 * Count of summaries in jobs. onCreate restores exactly this many job_N entries, so it must
	 * match jobs.size() when state is saved.
	 */
	public long jobsCount;
	public long jobId;
	/**
	 * Id of the job after the current one; fetchNextJob always requests this id.
	 */
	public long nextJobId;
	/**
	 * Paging offset and page size for searchJobs; every search path here sets searchMax to 10.
	 */
	public int searchStart;
	public int searchMax = 10;
	/**
	 * Index into jobs of the next summary to load. titleIndex is the position shown in the tinder
	 * title.
	 */
	public int jobIndex;
	public int titleIndex;
	public String serviceId;
	public String initialZip;
	/**
	 * Passed to both search APIs and reset to "" whenever the search starts over.
	 */
	public String contextId;
	public String lastSavedMessage;
	public boolean hidePassedJobs;

	public JobInfo jobInfo;
	public JobInfo nextJobInfo;
	public SearchParameters searchParams = new SearchParameters();
	
	/**
	 * Guard flags: prefetchJobs does nothing while either is set, and searchJobs returns early
	 * while searchInProgress is set.
	 */
	public boolean jobLoading;
	public boolean searchInProgress;
	/**
	 * Set true for searches that start over and false for the halfway search that appends results;
	 * searchJobs itself never reads it.
	 */
	public boolean resetSearch;
	public boolean canSearchMore;
	
	/**
	 * Job summaries from search, walked in order by jobIndex and saved one per key as job_0, job_1
	 * and so on.
	 */
	public final ArrayList<JobSummary> jobs = new ArrayList<>();

	/** Opens one job (not the tinder list) for the request code; from a message thread it is titled "Job Details". */
	public static void start(android.app.Activity activity, long jobId, int requestCode, boolean fromMessageThread)
	{
		Intent intent = new Intent(activity, JobDetailsHybrid2Activity.class);
		intent.putExtra("jobId", jobId);
		intent.putExtra("isfrommessagethread", fromMessageThread);
		activity.startActivityForResult(intent, requestCode);
	}

   @Override
   public final void onCreate(Bundle savedInstanceState) 
   {
   	super.onCreate(savedInstanceState);
		setContentView(LayoutRes2.job_details_hybrid2_activity);
		setOnScreenLoadAmplitudeEvent("Screen Viewed");

		// A non-null Bundle means recreation, so state comes from the saved keys rather than the
		// intent.
		if (savedInstanceState != null)
		{
			tinderMode = savedInstanceState.getBoolean("tinder");
			showSearch = savedInstanceState.getBoolean("showSearch");
			isFromMessageThread = savedInstanceState.getBoolean("isfrommessagethread");
			newJobsNearMe = savedInstanceState.getBoolean("newJobsNearMe");
			newJobs = savedInstanceState.getBoolean("newJobs");
			serviceId = savedInstanceState.getString("serviceId");
			initialZip = savedInstanceState.getString("initialZip");
			jobIndex = savedInstanceState.getInt("jobIndex");
			titleIndex = savedInstanceState.getInt("titleIndex");
			totalJobs = savedInstanceState.getLong("totalJobs");
			jobsCount = savedInstanceState.getLong("jobsCount");
			jobId = savedInstanceState.getLong("jobId");
			nextJobId = savedInstanceState.getLong("nextJobId");
			jobInfo = BundleUtils.getSerializable(savedInstanceState, "jobInfo", JobInfo.class);
			nextJobInfo = BundleUtils.getSerializable(savedInstanceState, "nextJobInfo", JobInfo.class);
			searchStart = savedInstanceState.getInt("searchStart");
			searchMax = savedInstanceState.getInt("searchMax");
			lastSavedMessage = savedInstanceState.getString("lastSavedMessage");
			contextId = savedInstanceState.getString("contextId");
			searchParams = BundleUtils.getSerializable(savedInstanceState, "searchParams", SearchParameters.class);
			hidePassedJobs = savedInstanceState.getBoolean("hidePassedJobs", false);
			
			// Reads back the job_0 to job_(jobsCount-1) entries written by onSaveInstanceState, in
			// the same order.
			for (int i=0; i < jobsCount; i++)
			{
				JobSummary job = BundleUtils.getSerializable(savedInstanceState, "job_" + i, JobSummary.class);
				jobs.add(job);
			}
		}
		else
		{
			Intent i = getIntent();
			showSearch = i.getBooleanExtra("showSearch", false);
			tinderMode = i.getBooleanExtra("tinder", false);
			isFromMessageThread = i.getBooleanExtra("isfrommessagethread", false);
			newJobsNearMe = i.getBooleanExtra("newJobsNearMe", false);
			newJobs = i.getBooleanExtra("newJobs", false);
			jobId = i.getLongExtra("jobId", 0);
			serviceId = i.getStringExtra("serviceId");
			initialZip = i.getStringExtra("initialZip");
			// A missing initialZip falls back to the session's zip code.
			initialZip = initialZip == null ? UserSession.getInstance().getZipCode() : initialZip;
			searchStart = 0;
			searchMax = 10;
			titleIndex = 0;
			// A fresh search starts with an empty JobFilter; onActivityResult later casts
			// getMFilter() back to JobFilter.
			searchParams.setMFilter(new JobFilter());
			hidePassedJobs = i.getBooleanExtra("hidePassedJobs", false);
		}

		// Error
		if (!tinderMode && jobId <= 0)
		{
			Intent result = new Intent();
			result.putExtra("error", true);
			setResult(RESULT_OK, result);
			finish();
		}
   }

	@Override
	public final boolean onCreateOptionsMenu(Menu menu)
	{	
		// Returning false keeps the menu hidden, so the filter button exists only in tinder mode
		// on the general search.
		if (tinderMode && !newJobsNearMe && !newJobs)
		{
			super.onCreateOptionsMenu(menu);
			getMenuInflater().inflate(MenuRes.job_details_hybrid2_activity, menu);
			MenuItem filterItem = menu.findItem(IdRes2.action_filter);
			// The filter item's action view is replaced by a text button bound back to the same
			// menu item id.
			MenuTextButton filterBtn = new MenuTextButton(this);
			filterItem.setActionView(filterBtn);
			filterBtn.bindMenuItem(menu, IdRes2.action_filter);
			filterBtn.setShowActionBarDivider(false);
			return true;
		}

		return false;
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem i)
	{
		// Any selected item opens the refine screen with the current parameters; 31567 is the
		// request code onActivityResult matches on return.
		SearchParameters parameters = searchParams;
		Intent intent = new Intent(this, SearchRefineActivity.class);
		intent.putExtra("searchParameters", parameters);
		startActivityForResult(intent, 31567);
		return true;
	}

	@Override
	 public final void onResume() 
	 {
	    super.onResume();
	    
	    if (!tinderMode)
	    {
		    // Single-job mode fetches the job only if none was restored; otherwise the header is
		    // rebound from the cached jobInfo.
		    if (jobInfo == null)
		    {
		    	jobLoading = true;
		    	JobRequests.getJob(jobId, defaultCareRequestGroup(), new HooplaViewModel(this));
		    }
		    else
		    	updateHeader(false);
	    }
	    else
	    {
	    	// In tinder mode an empty list triggers a fresh search. A list restored without a
	    	// current job resumes prefetching from jobIndex.
	    	if (jobs.size() <= 0)
	    	{
	    		// Fetch the jobs from job list
	    		resetSearch = true;
	    		searchJobs();
	    	}
	    	else
	    	{
	    		// Show header
	    		if (jobInfo != null)
	    			updateHeader(false);
	    		else
	    			// Prefetch the next jobs
	    			prefetchJobs();
	    	}
	    }
	 }
	
	@Override
	public final void onSaveInstanceState(Bundle outState)
	{
		// Every key here is read back in onCreate. Nullable strings and objects are written only
		// when set, so their getters return null on restore.
		outState.putBoolean("tinder", tinderMode);
		outState.putBoolean("showSearch", showSearch);
		outState.putBoolean("isfrommessagethread", isFromMessageThread);
		outState.putBoolean("newJobs", newJobs);
		outState.putBoolean("newJobsNearMe", newJobsNearMe);
		outState.putBoolean("hidePassedJobs", hidePassedJobs);
		outState.putLong("jobId", jobId);
		outState.putLong("nextJobId", nextJobId);
		outState.putInt("jobIndex", jobIndex);
		outState.putInt("titleIndex", titleIndex);
		outState.putLong("jobsCount", jobsCount);
		outState.putLong("totalJobs", totalJobs);
		outState.putInt("searchStart", searchStart);
		outState.putInt("searchMax", searchMax);

		if (contextId != null)
			outState.putString("contextId", contextId);
		
		if (serviceId != null)
			outState.putString("serviceId", serviceId);
		
		if (initialZip != null)
			outState.putString("initialZip", initialZip);

		if (lastSavedMessage != null)
			outState.putString("lastSavedMessage", lastSavedMessage);
		
		if (jobInfo != null)
			outState.putSerializable("jobInfo", jobInfo);

		if (nextJobInfo != null)
			outState.putSerializable("nextJobInfo", nextJobInfo);

		if (searchParams != null)
			outState.putSerializable("searchParams", searchParams);
		
		int i = 0;
		for (JobSummary job : jobs)
		{
			outState.putSerializable("job_" + i++, job);
		}

		super.onSaveInstanceState(outState);
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		
		// Refresh initial credits
   		if ((requestCode == 5000 || requestCode == 2000) && resultCode == RESULT_OK)
   		{
	   		// For request codes 5000 or 2000 with RESULT_OK, credits are refreshed in the
	   		// background only if the user can boost or apply.
	   		if (((UserSession) UserSession.getInstance()).canBoost() || ((UserSession) UserSession.getInstance()).canApply())
	   			CreditStore.getInstance().refresh(backgroundCareRequestGroup(), new HooplaViewModel(this));
   		}

		if (requestCode == 31567 && resultCode == RESULT_OK)
		{
			// The refined parameters replace searchParams; their service id is pushed into the
			// session and the hide-passed flag is taken from the filter.
			searchParams = BundleUtils.getSerializableExtra(data, "searchParameters", SearchParameters.class);
			UserSession.getInstance().setServiceId(searchParams.getMServiceId());
			hidePassedJobs = ((JobFilter) searchParams.getMFilter()).getMHidePassedJobs();
			
			if (UserSession.getInstance().isLoggedIn())
			{
		         // Only a logged-in user gets the reset: paging state, cached jobs and contextId
		         // are cleared, and the empty view is hidden before the search restarts.
		         jobIndex = 0;
		         jobsCount = 0;
		         searchStart = 0;
		    	 titleIndex = 0;
		         canSearchMore = false;
		         jobInfo = null;
		    	 nextJobInfo = null;
		         lastSavedMessage = null;
		         contextId = "";
		         jobs.clear();
		         
		    	View empty = ((JobDetailsHybrid2Fragment) getSupportFragmentManager().findFragmentById(IdRes2.job_header_fragment)).emptyView;
		    	if (empty != null)
		    		empty.setVisibility(View.GONE);
		    	resetSearch = true;
		    	searchJobs();
			}
		}
   		
   		if (requestCode == 30001)
   		{
	   		if (resultCode == RESULT_OK)
	   		{
	   			if (tinderMode)
	   			{
		   			lastSavedMessage = data.getStringExtra("message");
		   			// The applied job is kept before advanceJob replaces jobInfo, so the dialog
		   			// shows the job just applied to rather than the next one.
		   			JobInfo appliedJob = jobInfo;
		   			advanceJob();
		   			
		   			JobAppliedDialogType type = JobAppliedDialogType.SHOW_APPLIED;
		   			// A boosted extra switches the dialog from the applied variant to the boosted
		   			// one.
		   			if (data.getBooleanExtra("boosted", false)) type = JobAppliedDialogType.SHOW_BOOSTED;
		   			
		   			JobAppliedDialog jobApplied = new JobAppliedDialog();
		   			jobApplied.jobInfo = appliedJob;
		   			jobApplied.type = type;
		   			jobApplied.fromJobDetails = true;
		   			jobApplied.setCancelable(true);
		   			jobApplied.setRetainInstance(true);
		   			jobApplied.show(getSupportFragmentManager(), "Hybrid2JobAppliedDialog");
		   			jobApplied.setExpanded(false);
		   		}
		   		else
		   		{
		   			// Outside tinder mode the screen returns applied=true to its caller and
		   			// closes.
		   			Intent result = new Intent();
					result.putExtra("applied", true);
					setResult(RESULT_OK, result);
					finish();
		   		}
	   		}
	   		else // Check if job is boosted and if you have lightning credits
	   		{
	   			if (tinderMode)
	   			{
	   				int numCredits = CreditStore.getInstance().credits;
					
					// A boost is offered only if the job is boostable and the user holds enough
					// credits, and at least one. With 2 credits and a cost of 2 it shows; with 0
					// credits it never shows, even at cost 0.
					if (jobInfo.boostable && jobInfo.boostCredits <= numCredits && numCredits > 0)
					{
						showBoostTakeOver(jobInfo);
					}
	   			}
	   		}
   		}
	}
	
	/**
	 * Builds one of two takeover layouts. The full one appears once per user, keyed by
	 * "showBoostedTakeOver" plus the user id, and the compact one appears afterwards. The listener
	 * receives the job, the remaining-credit figure and a 1 or 0 layout flag.
	 */
	public final void showBoostTakeOver(final JobInfo ji)
	{
		TakeOverDialogBuilder takeOverBuilder = new TakeOverDialogBuilder(this);
		final TakeOverDialog boostTakeOverDialog = takeOverBuilder.build();
		
		int credits = CreditStore.getInstance().credits;
		// Remaining credits floored at zero: 5 credits gives 4, and 1 or 0 gives 0.
		int diff = credits - 1 > 0 ? credits - 1 : 0;
		
		SharedPreferences prefs = AppComponent.getPreferences();
		if (prefs.getBoolean("showBoostedTakeOver" + UserSession.getInstance().getUserId(), true))
		{
			takeOverBuilder.headerImage = getResources().getDrawable(DrawableRes.hybrid2_boosted_job);
			takeOverBuilder.title = "GRAB A TOP SLOT";
			takeOverBuilder.titleColor = Color.parseColor("#4D4D4D");
			takeOverBuilder.message = "Boost your chances and feature your application at the top of the list";
			Color.parseColor("#4D4D4D");
			takeOverBuilder.dismissText = "No thanks";
			takeOverBuilder.dismissTextColor = Color.parseColor("#8E8E8E");
			takeOverBuilder.dismissBackground = DrawableIds.gray_stroke_rectangle;
			takeOverBuilder.actionText = "Boost with " + ji.boostCredits + " credits";
			takeOverBuilder.actionIconPadding = ImageLoader.dpToPx(.75f);
			takeOverBuilder.actionIcon = getResources().getDrawable(DrawableRes.white_lightning);
			takeOverBuilder.actionBackground = DrawableIds.green_filled_rectangle;
			takeOverBuilder.footerText = "You have " + diff + " credits left";
			takeOverBuilder.footerTextColor = Color.parseColor("#41C89A");
			boostTakeOverDialog.listener = new TakeOverListener(this, ji, diff, boostTakeOverDialog, 1);
			SharedPreferences.Editor edit = prefs.edit();
			// The first-time flag is cleared with commit, which writes synchronously, so the full
			// layout does not appear again for this user.
			edit.putBoolean("showBoostedTakeOver" + UserSession.getInstance().getUserId(), false);
			edit.commit();
		} else {
			takeOverBuilder.title = "WANT TO GRAB A TOP SLOT?";
			takeOverBuilder.titleColor = Color.parseColor("#41C89A");
			takeOverBuilder.actionText = "Boost with " + ji.boostCredits + " credits";
			takeOverBuilder.actionIconPadding = ImageLoader.dpToPx(5);
			takeOverBuilder.actionIcon = getResources().getDrawable(DrawableRes.white_lightning);
			takeOverBuilder.actionBackground = DrawableIds.green_filled_rectangle;
			takeOverBuilder.footerText = "No thanks";
			takeOverBuilder.footerTextColor = Color.parseColor("#797979");
			boostTakeOverDialog.listener = new TakeOverListener(this, ji, diff, boostTakeOverDialog, 0);
		}
		
		boostTakeOverDialog.show(getSupportFragmentManager(), "JobDetailsHybrid2TakeOver");
	}

	@Override
	public final void onStart()
	{
		super.onStart();
		
		final JobDetailsHybrid2Fragment jdh2f = (JobDetailsHybrid2Fragment) getSupportFragmentManager().findFragmentById(IdRes2.job_header_fragment);
		// One listener is created lazily and reused across starts; onStop detaches it so the
		// fragment does not hold it while stopped.
		if (jobDetailsListener == null)
			jobDetailsListener = new HooplaViewModel(this);
		jdh2f.listener = jobDetailsListener;
	}
	
	@Override
	public final void onStop()
	{
		super.onStop();
		final JobDetailsHybrid2Fragment jdh2f = (JobDetailsHybrid2Fragment) getSupportFragmentManager().findFragmentById(IdRes2.job_header_fragment);
		jdh2f.listener = null;
	}

	public HooplaViewModel jobDetailsListener;
	public HeaderTracker headerTracker;
	
	/**
	 * Moves to the next job in tinder mode. When titleIndex has reached jobsCount, the list is
	 * exhausted and either a new page is fetched from jobIndex or the no-results state is shown.
	 * Otherwise the prefetched next job becomes current and the following summary is requested.
	 */
	public final void advanceJob()
	{
		if (titleIndex == jobsCount)
		{
			if (canSearchMore)
			{
				searchStart = jobIndex;
	  			searchMax = 10;
	  			resetSearch = true;
	  			searchJobs();
			}
			else
				showNoMoreResults();
		}
		else
		{
			if (nextJobInfo != null)
			{
				// Promoting the prefetched job avoids a wait; the header is updated before the
				// following fetch starts.
				jobInfo = nextJobInfo;
	  			jobId = nextJobId;
	  			titleIndex++;
	  			updateHeader(true);
	  			if (jobIndex < jobsCount)
	  			{
	  				// Reads the summary at jobIndex as the new next job and fetches it with
	  				// clear=true.
	  				nextJobId = jobs.get(jobIndex).id;
	  				fetchNextJob(true);
	  			}
	  			else
	  			{
	  				if (canSearchMore)
	  				{
	  					searchStart = jobIndex;
	  	    			searchMax = 10;
	  	    			resetSearch = true;
	  	    			searchJobs();
	  				}
	  			}
			}
			else
			{
				// With nothing prefetched, the next job is fetched with clear=false, which uses
				// the default request group.
				noNextJob = true;
				fetchNextJob(false);
			}
		
			// With jobsCount 10 this fires at jobIndex 5 and requests the page starting at 10
			// without resetting, so results append.
			if (jobIndex == jobsCount / 2) // Halfway, search for more
			{
				if (canSearchMore)
				{
					searchStart = (int)jobsCount;
					searchMax = 10;
					resetSearch = false;
					searchJobs();
				}
			}
		}
	}

	public final void fetchNextJob(boolean clear)
	{
		// clear=true picks the background request group and false picks the default one.
		CareRequestGroup job_determine_recommendation = clear ? backgroundCareRequestGroup() : defaultCareRequestGroup();

		JobRequests.getJob(nextJobId, job_determine_recommendation, new JobRequestCallback(this, clear, 6));
	}
	
	public final void searchJobs()
	{ 
		// Repeated calls are dropped while a search is pending; the flag is not cleared in this
		// method.
		if (searchInProgress) return;
		searchInProgress = true;
		
		searchParams.setMStart(String.valueOf(searchStart));
		searchParams.setMMax(String.valueOf(searchMax));

		// The first page (start 0) uses the default request group, and later pages use the
		// background one.
		CareRequestGroup job_summary = searchStart == 0 ? defaultCareRequestGroup() : backgroundCareRequestGroup();

		if (searchCallback == null)
			searchCallback = new HooplaViewModel(this);

		// The new-jobs lists page by start and max with serviceId; the general search uses
		// searchParams with hidePassedJobs.
		if (newJobsNearMe || newJobs)
			JobSearchApi.searchNewJobs(searchStart, searchMax, serviceId, contextId, job_summary, searchCallback);
		else
			JobSearchApi.searchJobs(searchParams, contextId, job_summary, hidePassedJobs, searchCallback);
	}
	
	public final void updateHeader(boolean headerOnly)
	{
		// A message-thread or single-job view gets a fixed title; tinder mode shows its position,
		// e.g. titleIndex 3 of totalJobs 42 gives "Job 3 of 42".
		if (isFromMessageThread || !tinderMode)
    		setTitle("Job Details");
    	else
			setTitle("Job " + titleIndex + " of " + totalJobs);
		
		final JobDetailsHybrid2Fragment jdh2f = (JobDetailsHybrid2Fragment) getSupportFragmentManager().findFragmentById(IdRes2.job_header_fragment);
		jdh2f.bindJob(jobInfo);
		final HeaderTracker ht = headerTracker;
		if (ht != null)
			ht.update();
	}
	
	public final void showNoMoreResults()
	{
		// Skipped while a search is pending, so an incoming page is not wiped. Unlike the refine
		// reset, lastSavedMessage is kept.
		if (searchInProgress) return;
		
		jobIndex = 0;
        jobsCount = 0;
        searchStart = 0;
   	    titleIndex = 0;
        canSearchMore = false;
        jobInfo = null;
   	    nextJobInfo = null;
        contextId = "";
        jobs.clear();
        
        setTitle("No more results");
		JobDetailsHybrid2Fragment jdh2f = (JobDetailsHybrid2Fragment) getSupportFragmentManager().findFragmentById(IdRes2.job_header_fragment);
		jdh2f.attachEmptyView();
	}
	
	@Override
	public final void onBackPressed()
	{
	   if (showSearch && !tinderMode)
	   {
		   setResult(RESULT_CANCELED);
		   finish();
	   } else
		   super.onBackPressed();
	}
	
    public HooplaViewModel searchCallback;

	public final void prefetchJobs()
	{
		// Requests jobs[jobIndex] as the current job and advances jobIndex, then requests the next
		// summary in the background. With jobsCount 1 only the current job is requested.
		if (jobLoading || searchInProgress) return;
		
		// Preload next job
		if (jobIndex < jobsCount)
		{
			jobId = jobs.get(jobIndex).id;
			jobInfo = null;
			jobLoading = true;
			JobRequests.getJob(jobId, defaultCareRequestGroup(), new HooplaViewModel(this));
			jobIndex++;
		}

		if (jobIndex < jobsCount)
		{
			nextJobId = jobs.get(jobIndex).id;
			nextJobInfo = null;
			fetchNextJob(true);
		}
	}

	public static final int INITIAL_INDEX = 0;
}
