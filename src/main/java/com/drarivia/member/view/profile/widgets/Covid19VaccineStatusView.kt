/*
 * Shows a profile's Covid-19 vaccination status in one of two modes. update works out the status
 * from HighlightsEditModel, hides every section through initViews, then reveals one section: a
 * read-only item in VIEW mode, or an edit item or an add prompt in EDIT mode. The edit and add
 * sections open the nested bottom-sheet pop-over. When the pop-over returns a different status,
 * the view stores it, rebuilds its sections and publishes an AttributeMap through
 * covid19VaccinationStatusLiveData. The Fragment passed in hosts the pop-overs and dialogs and
 * bounds the observer's lifetime.
 */
package com.drarivia.member.view.profile.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drarivia.common.ui.HooplaNotificationDialog
import com.drarivia.member.view.profile.Covid19VaccinationStatus
import com.drarivia.patternlib.hoopla.SelectionPillsLayout
import care.model.ProviderProfile
import attributes.AttributeMap
import ii.BottomSheetPopOver
import app.ui.resources.StyleRes as BucThemes
import app.ui.resources.ChoiceItem as FilterChipItem
import app.ui.resources.Drawables as HooplaDrawableIds
import ii.LiveDataEvent
import sh.ColorIds
import sh.DrawableIds
import sh.LayoutIds
import sh.StringIds
import sh.ViewIds
import app.care.widgets.dimens.Margins
import app.res.StringResources as CommonStringIds
import utils.FeatureFlagHolder
import wh.HighlightsEditModel

class Covid19VaccineStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * These are the tags under which the status pop-over and the info dialog are added to the
     * fragment's child fragment manager.
     */
    companion object {
        const val COVID19_STATUS_POPOVER = "Covid19StatusPopover"
        const val VIEW_COVID19_STATUS_TAG = "ViewCovid19StatusTag"
    }

    /**
     * The layout is inflated into this view itself, so every later mView.findViewById call
     * searches these children.
     */
    private val mView: View = inflate(context, LayoutIds.covid19_vaccine_status_view, this)
    /**
     * This is the status on screen. It is set by update and by a changed pop-over result, and it
     * is passed to the pop-over as the pill that starts out selected.
     */
    internal var covid19VaccinationStatus = Covid19VaccinationStatus.NONE

    /**
     * Emits only when the user confirms a status that differs from the current one; update never
     * emits.
     */
    internal val covid19VaccinationStatusLiveData = LiveDataEvent<AttributeMap>()

    enum class Mode {
        VIEW,
        EDIT
    }

    init {
        orientation = VERTICAL
    }

    /**
     * Hides all four sections so that each show method reveals exactly one, with nothing left over
     * from an earlier status. Callers must run this before showing a section.
     */
    private fun initViews() {
        val addCovid19Vaccination = mView.findViewById<View>(ViewIds.addCovid19Vaccination)
        val editCovid19Vaccination =
            mView.findViewById<View>(ViewIds.editCovid19Vaccination)
        val editCovid19Status =
            mView.findViewById<View>(ViewIds.editCovid19VaccinationStatus)
        val viewCovid19Status =
            mView.findViewById<View>(ViewIds.viewCovid19VaccinationStatus)

        addCovid19Vaccination.visibility = View.GONE
        editCovid19Vaccination.visibility = View.GONE
        editCovid19Status.visibility = View.GONE
        viewCovid19Status.visibility = View.GONE
    }

    /**
     * Each call builds a new pop-over that starts from status and attaches a new observer. The
     * observer is tied to the fragment's lifecycle, so it stops delivering once the fragment is
     * destroyed.
     */
    private fun showCovid19VaccinationStatusPopover(fragment: Fragment, status: Covid19VaccinationStatus) {
        val popOver = Covid19VaccinationStatusPopOver(status)
        popOver.showInFullHeight()
        popOver.covid19VaccinationStatusLiveData.observe(fragment, Observer<Covid19VaccinationStatus> {
            // Confirming the status already shown is ignored: no sections are rebuilt and no
            // attribute is published.
            if (it != covid19VaccinationStatus) {
                covid19VaccinationStatus = it
                initViews()
                // After a change only the EDIT-mode sections are rebuilt, because the pop-over can
                // only be opened from them.
                if (covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED) {
                    showEditModeCovid19VaccinationStatus(fragment)
                } else {
                    showAddModeCovid19VaccinationStatus(fragment)
                }
                // Publish the changed status as a profile attribute
                val properties = AttributeMap()
                // The value is the string "true" or "false". NOT_VACCINATED gives "false", and
                // NONE cannot arrive because the pop-over's CTA is disabled for it.
                properties.put(
                    "attr-sitter.covid.vaccine.status",
                    (it == Covid19VaccinationStatus.VACCINATED).toString()
                )
                covid19VaccinationStatusLiveData.value = properties
            }
        })
        // The observer is attached before show, so a result is never missed.
        popOver.show(fragment.childFragmentManager, COVID19_STATUS_POPOVER)
    }

    /**
     * The add prompt is shown in EDIT mode for NONE and NOT_VACCINATED. The CTA reads
     * covid19VaccinationStatus when it is clicked, so the pop-over opens on the latest status.
     */
    private fun showAddModeCovid19VaccinationStatus(fragment: Fragment) {
        val addCovid19View = mView.findViewById<View>(ViewIds.addCovid19Vaccination)
        val attributesHeader = mView.findViewById<TextView>(ViewIds.attributesHeader)
        val attributesLabel = mView.findViewById<View>(ViewIds.attributesLabel)
        val addAttributeCta = mView.findViewById<Button>(ViewIds.addAttributesCTA)
        attributesHeader.text =
            FeatureFlagHolder.getString(StringIds.add_covid19_status_header, this)
        attributesLabel.visibility = View.GONE
        addAttributeCta.setOnClickListener {
            showCovid19VaccinationStatusPopover(fragment, covid19VaccinationStatus)
        }
        addCovid19View.visibility = View.VISIBLE
    }

    /**
     * The pencil icon reopens the pop-over with the current status, and the status item is filled
     * before the section becomes visible.
     */
    private fun showEditModeCovid19VaccinationStatus(fragment: Fragment) {
        val editCovid19View =
            mView.findViewById<View>(ViewIds.editCovid19Vaccination)
        val editButton = mView.findViewById<ImageView>(ViewIds.covid19StatusEditIcon)
        editButton.setOnClickListener {
            showCovid19VaccinationStatusPopover(fragment, covid19VaccinationStatus)
        }
        showEditModeCovid19VaccinationStatusItem()
        editCovid19View.visibility = View.VISIBLE
    }

    /**
     * The VACCINATED status selects the vaccinated icon and text; any other status, NONE included,
     * selects the not-vaccinated pair.
     */
    private fun showEditModeCovid19VaccinationStatusItem() {
        val editStatusItemView =
            mView.findViewById<View>(ViewIds.editCovid19VaccinationStatus)
        val vaccinationImage = mView.findViewById<ImageView>(ViewIds.languageImage)
        val vaccinationLabelHeader = mView.findViewById<TextView>(ViewIds.languageLabel)

        var vaccinationImageResId: Int
        var vaccinationLabelStringResId: Int

        if (covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED) {
            vaccinationImageResId = DrawableIds.ic_hoopla_vaccinated
            vaccinationLabelStringResId = StringIds.edit_covid19_vaccinated_status_text
        } else {
            vaccinationImageResId = DrawableIds.ic_hoopla_not_vaccinated
            vaccinationLabelStringResId = StringIds.edit_covid19_not_vaccinated_status_text
        }

        vaccinationImage.setImageResource(vaccinationImageResId)
        vaccinationLabelHeader.text = FeatureFlagHolder.getString(vaccinationLabelStringResId, this)
        editStatusItemView.visibility = View.VISIBLE
    }

    /**
     * The read-only item tints the whole inflated view's background, adds margins beside the
     * syringe icon and the info icon, and makes the info icon open an explanatory dialog.
     */
    private fun showViewModeCovid19VaccinationStatusItem(fragment: Fragment) {
        val viewItemView =
            mView.findViewById<View>(ViewIds.viewCovid19VaccinationStatus)
        val vaccinationImage = mView.findViewById<ImageView>(ViewIds.covidThermometer)
        val vaccinationDescription = mView.findViewById<TextView>(ViewIds.covidDescription)
        val vaccinationInfoImage = mView.findViewById<ImageView>(ViewIds.covidInfo)

        mView.background = ColorDrawable(resources.getColor(ColorIds.covid19_status_bg_color, context?.theme))
        // The cast is nullable, so a view without layout params skips the margin instead of
        // throwing.
        val layoutParams = vaccinationImage.layoutParams as RelativeLayout.LayoutParams?
        layoutParams?.marginEnd = Margins.mdp
        vaccinationImage.setImageResource(DrawableIds.ic_hoopla_syringe)
        vaccinationDescription.text = FeatureFlagHolder.getString(StringIds.view_covid19_status_text, this)
        val informationLayoutParams: ViewGroup.MarginLayoutParams? =
            vaccinationInfoImage.layoutParams as RelativeLayout.LayoutParams?
        informationLayoutParams?.marginStart = Margins.mdp
        vaccinationInfoImage.setImageResource(HooplaDrawableIds.ic_hoopla_info_filled)
        vaccinationInfoImage.setOnClickListener {
            // The dialog reuses the description text as its title, and its single "got it" button
            // only dismisses it.
            val covid19InfoPopOver = HooplaNotificationDialog()
            covid19InfoPopOver.title = FeatureFlagHolder.getString(StringIds.view_covid19_status_text, this)
            covid19InfoPopOver.message = FeatureFlagHolder.getString(StringIds.view_covid19_status_info, this)
            covid19InfoPopOver.setPrimaryCta(FeatureFlagHolder.getString(CommonStringIds.got_it_cta, this)) {
                covid19InfoPopOver.dismiss()
            }
            covid19InfoPopOver.dialogConfig.secondaryButtonStyle = BucThemes.hoopla_secondary_cta_fill
            covid19InfoPopOver.show(fragment.childFragmentManager, VIEW_COVID19_STATUS_TAG)
        }
        viewItemView.visibility = View.VISIBLE
    }

    /**
     * The status is derived as follows: no Covid-19 status gives NONE, otherwise the vaccinated
     * flag chooses between the two values. For example, hasCovid19Status true and
     * isCovid19Vaccinated false gives NOT_VACCINATED. In VIEW mode that hides the widget; in EDIT
     * mode it shows the add prompt.
     */
    internal fun update(fragment: Fragment, profile: ProviderProfile?, highlightsData: HighlightsEditModel, mode: Mode) {
        covid19VaccinationStatus = if (highlightsData.hasCovid19Status()) {
            if (highlightsData.isCovid19Vaccinated()) {
                Covid19VaccinationStatus.VACCINATED
            } else {
                Covid19VaccinationStatus.NOT_VACCINATED
            }
        } else {
            Covid19VaccinationStatus.NONE
        }

        initViews()
        if (mode == Mode.VIEW) {
            if (covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED) {
                showViewModeCovid19VaccinationStatusItem(fragment)
            } else {
                // The early return keeps the widget GONE by skipping the VISIBLE assignment at the
                // end.
                visibility = View.GONE
                return
            }
        } else {
            if (covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED) {
                showEditModeCovid19VaccinationStatus(fragment)
            } else {
                showAddModeCovid19VaccinationStatus(fragment)
            }
        }
        // Visibility is restored here because an earlier VIEW-mode update may have hidden the
        // whole widget.
        visibility = View.VISIBLE
    }

    /**
     * Holds its own copy of the status, changed as pills are tapped and sent back only when the
     * CTA is pressed. The default lets the framework re-create it; a restored pop-over has lost
     * its status and the view's observer, so onCreate dismisses it.
     */
    class Covid19VaccinationStatusPopOver(private var covid19VaccinationStatus: Covid19VaccinationStatus = Covid19VaccinationStatus.NONE) : BottomSheetPopOver() {
        /**
         * Emits the selected status once, when the CTA is tapped.
         */
        val covid19VaccinationStatusLiveData = LiveDataEvent<Covid19VaccinationStatus>()

        override fun onCreate(savedInstanceState: Bundle?) {
            // A restored pop-over is dismissed before super.onCreate runs, allowing state loss so
            // the dismissal cannot fail after state is saved.
            if (savedInstanceState != null) {
                dismissAllowingStateLoss()
            }
            super.onCreate(savedInstanceState)
        }

        @SuppressLint("InflateParams")
        override fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup): View {
            // With a null parent, the layout root's own layout params are not applied here; the
            // base class places the returned view.
            val contentView = layoutInflater.inflate(LayoutIds.covid19_vaccination_status_popover, null)
            return contentView
        }

        override fun setupViews(view: View) {
            val closeIconView = view.findViewById<View>(ViewIds.covid19VaccinationCloseIcon)
            val vaccinationStatusSelector = view.findViewById<SelectionPillsLayout>(
                ViewIds.covid19VaccinationStatusSelector
            )
            val vaccinationStatusCTA = view.findViewById<Button>(ViewIds.covid19VaccinationStatusCTA)

            // The CTA stays disabled until a status is chosen, so NONE is never sent.
            vaccinationStatusCTA.isEnabled = covid19VaccinationStatus != Covid19VaccinationStatus.NONE
            vaccinationStatusSelector.setNumberOfItemsToBeDisplayed(2)

            // These ids must match the strings checked in the choice listener below, and each pill
            // starts selected when it equals the incoming status.
            vaccinationStatusSelector.setItems(
                listOf(
                    FilterChipItem(
                        "VACCINATED",
                        getString(StringIds.vaccination_status_yes),
                        covid19VaccinationStatus == Covid19VaccinationStatus.VACCINATED
                    ),
                    FilterChipItem(
                        "NOT_VACCINATED",
                        getString(StringIds.vaccination_status_no),
                        covid19VaccinationStatus == Covid19VaccinationStatus.NOT_VACCINATED
                    )
                )
            )

            closeIconView.setOnClickListener {
                dismiss()
            }

            // Only the id decides the new status; any unrecognised id falls back to NONE, which
            // disables the CTA again.
            vaccinationStatusSelector.setChoiceListener { id: String, _: Boolean, _: View ->
                covid19VaccinationStatus = when(id) {
                    "VACCINATED" ->  Covid19VaccinationStatus.VACCINATED
                    "NOT_VACCINATED" ->  Covid19VaccinationStatus.NOT_VACCINATED
                    else -> Covid19VaccinationStatus.NONE
                }
                vaccinationStatusCTA.isEnabled = covid19VaccinationStatus != Covid19VaccinationStatus.NONE
            }

            // The result is emitted before dismissing, while the close icon dismisses without
            // emitting, so in that case the view keeps its old status.
            vaccinationStatusCTA.setOnClickListener {
                covid19VaccinationStatusLiveData.value = covid19VaccinationStatus
                dismiss()
            }
        }
    }
}
