/*
 * Builds a fixed catalogue of care categories for a picker screen, marks the one passed in as
 * "selectedVerticalId" as selected, and returns the tapped service id under the same extra.
 * onCreate fills the view model's verticals list with holders, each pairing a parent category with
 * its sub-categories, and only child care has any. The list goes to SelectVerticalAdapter on an
 * expandable list. Groups that have sub-categories are kept open by posting their index to the
 * view model's parent LiveData and by re-expanding any group that collapses. The adapter's
 * selection LiveData ends the screen with RESULT_OK.
 */
package com.drarivia.search.view.activity

import adapter.SelectVerticalAdapter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import com.drarivia.sdk.caremodules.provider.ServiceType
import app.base.BaseActivity
import com.drarivia.sdk.models.Vertical
import com.drarivia.search.R
import com.drarivia.search.databinding.SearchSelectVerticalActivityBinding
import com.drarivia.search.model.VerticalHolder
import analytics.AnalyticsTracker as Tracker
import viewmodel.SelectVerticalViewModel
import viewmodel.SelectionStore

class SearchSelectVerticalActivity : BaseActivity() {

	private val viewModel by lazy {
		ViewModelProvider(this)[SelectVerticalViewModel::class.java]
	}

	private val tracker by lazy {
		Tracker.getInstance()
	}

	private lateinit var binding: SearchSelectVerticalActivityBinding

	private var selectionStore: SelectionStore? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		val actionClickListener = tracker
		this.selectionStore = SelectionStore()
		binding = SearchSelectVerticalActivityBinding.inflate(layoutInflater)
		setContentView(binding.root)
		setTitle(R.string.title_select_care_type)
		// A missing extra falls back to an empty id, and every selected flag below is computed by
		// comparing against this one value.
		var verticalId =
			intent.getStringExtra("selectedVerticalId") ?: ""
		// Child care as a whole is preselected as its nannies sub-vertical
		if (verticalId == ServiceType.toServiceId(ServiceType.CHILD_CARE)) {
			verticalId = ServiceType.toServiceId(ServiceType.NANNIES)
		}
		// In these sub-entries the fourth argument is the selected flag, true only where the id
		// equals verticalId. A child-care id passed in therefore ends up checking nannies. The
		// third argument is 0 here, where parent entries pass a drawable resource.
		val subCategories = mutableListOf<Vertical>()
		subCategories.add(
			Vertical(
				R.string.sub_vertical_nannies,
				ServiceType.toServiceId(ServiceType.NANNIES),
				0,
				verticalId == ServiceType.toServiceId(ServiceType.NANNIES)
			)
		)
		subCategories.add(
			Vertical(
				R.string.sub_vertical_babysitter_recurring,
				ServiceType.toServiceId(ServiceType.RECURRING_BABYSITTERS),
				0,
				verticalId == ServiceType.toServiceId(ServiceType.RECURRING_BABYSITTERS)
			)
		)
		subCategories.add(
			Vertical(
				R.string.sub_vertical_babysitter_onetime,
				ServiceType.toServiceId(ServiceType.ONE_TIME_BABYSITTERS),
				0,
				verticalId == ServiceType.toServiceId(ServiceType.ONE_TIME_BABYSITTERS)
			)
		)
		// ViewModelProvider keeps the same view model across configuration changes, so onCreate
		// runs again against the filled list; without clearing, every category would be added a
		// second time.
		viewModel.verticals.clear()
		// The child care parent always gets false, because its selection is carried by whichever
		// sub-entry matched. The order of the add calls is the group position order the adapter
		// and expandGroup use.
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_child_care,
					ServiceType.toServiceId(ServiceType.CHILD_CARE),
					R.drawable.child_care_icon,
					false
				),
				subCategories
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_special_needs,
					ServiceType.toServiceId(ServiceType.SPECIAL_NEEDS),
					R.drawable.ic_special_needs,
					verticalId == ServiceType.toServiceId(ServiceType.SPECIAL_NEEDS)
				), emptyList()
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_tutoring,
					ServiceType.toServiceId(ServiceType.TUTORING),
					R.drawable.ic_tutoring,
					verticalId == ServiceType.toServiceId(ServiceType.TUTORING)
				), emptyList()
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_senior_care,
					ServiceType.toServiceId(ServiceType.SENIOR_CARE),
					R.drawable.ic_senior_care,
					verticalId == ServiceType.toServiceId(ServiceType.SENIOR_CARE)
				), emptyList()
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_pet_care,
					ServiceType.toServiceId(ServiceType.PET_CARE),
					R.drawable.ic_pet_care,
					verticalId == ServiceType.toServiceId(ServiceType.PET_CARE)
				), emptyList()
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_house_keeping,
					ServiceType.toServiceId(ServiceType.HOUSEKEEPING),
					R.drawable.ic_housekeeping,
					verticalId == ServiceType.toServiceId(ServiceType.HOUSEKEEPING)
				), emptyList()
			)
		)
		viewModel.verticals.add(
			VerticalHolder(
				Vertical(
					R.string.vertical_errands,
					ServiceType.toServiceId(ServiceType.ODD_JOBS),
					R.drawable.ic_errands,
					verticalId == ServiceType.toServiceId(ServiceType.ODD_JOBS)
				), emptyList()
			)
		)
		val adapter = SelectVerticalAdapter(this, viewModel.verticals)
		binding.lvSearchVerticals.setAdapter(adapter)

		// Posting a group position here expands that group.
		viewModel.parent.observe(this) { position ->
			binding.lvSearchVerticals.expandGroup(position)
		}

		// Posts the index of each holder that has sub-categories. The inner loop repeats this once
		// per sub-vertical, so child care at index 0 gets setValue(0) three times. The activity is
		// not started yet, so the observer receives only the latest value once it becomes active.
		viewModel.let { model ->
			model.verticals.forEachIndexed { index, verticalHolder ->
				if (verticalHolder.subVerticals.isNotEmpty()) {
					for (vertical in verticalHolder.subVerticals) {
						model.parent.setValue(index)
					}
				}
			}
		}

		// The chosen id goes back under the same key this screen reads, so the caller can pass it
		// in again next time to preselect it.
		adapter.selection.observe(this) { serviceId ->
			setResult(RESULT_OK, Intent().putExtra("selectedVerticalId", serviceId))
			finish()
		}
		// Re-expanding on every collapse means the user cannot fold a group shut.
		binding.lvSearchVerticals.setOnGroupCollapseListener { groupPosition ->
			binding.lvSearchVerticals.expandGroup(groupPosition)
		}
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		super.onCreateOptionsMenu(menu)
		menuInflater.inflate(R.menu.menu_search_select_vertical, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		when (item.itemId) {
			// Finishing without setResult leaves the caller with RESULT_CANCELED, which keeps its
			// previous selection apart from a new one.
			R.id.menuItemDismiss -> {
				finish()
				return true
			}
		}
		return super.onOptionsItemSelected(item)
	}

	companion object {

		const val initialPosition = 0
	}
}
