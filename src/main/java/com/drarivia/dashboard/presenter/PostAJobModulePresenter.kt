/*
 * Shows a grid of service buttons for posting a job, three to a row, and reports which one the
 * user tapped. The presenter registers itself with ModulePresenterRegistry when it is constructed,
 * under the module key "POST_A_JOB" and view type 60. Each holder's bind clears the services
 * container and builds rows from the content's service type list, looking up each type's icon and
 * label in a fixed table. A tap on an icon or a label reads the type back from that view's tag and
 * passes it to the shared InteractionListener. The module stays hidden unless its content and type
 * list are both present.
 */
package com.drarivia.dashboard.presenter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView

import com.drarivia.dashboard.model.DashboardModule
import com.drarivia.dashboard.model.PostAJobContent
import com.drarivia.patternlib.CustomTextView
import com.drarivia.sdk.caremodules.PostAJobType

import dashboard.R

import interaction.InteractionListener
import interaction.ModuleClickEvent
import interaction.ServiceTypeAction

class PostAJobModulePresenter(private val mInteractionListener: InteractionListener): ModulePresenter {

    /**
     * getViewType returns this value for every module, and init registers the same value, so the
     * two must stay equal.
     */
    val VIEW_TYPE_POST_A_JOB = 60

    init {
        // Registration runs in init, so each new instance registers itself as it is created.
        ModulePresenterRegistry.registerPresenter(this).addModule("POST_A_JOB").addViewType(VIEW_TYPE_POST_A_JOB)
    }

    override fun createViewHolder(parent: ViewGroup, @LayoutRes layoutId: Int): DashboardModuleViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still lets the layout's params be built.
        return PostAJobViewHolder(LayoutInflater.from(parent.context).inflate(layoutId, parent, false))
    }

    /**
     * Every viewType gets the same layout.
     */
    override fun getLayoutId(viewType: Int): Int = R.layout.post_a_job_module

    override fun getViewType(dashboardModule: DashboardModule): Int = VIEW_TYPE_POST_A_JOB

    inner class PostAJobViewHolder(view: View) : DashboardModuleViewHolder(view) {

        /**
         * Lookup table from type to icon and label. Display order follows mServiceTypeList, not
         * this array. A type missing from this array leaves its slot as inflated.
         */
        val services = arrayOf(
            Triple(PostAJobType.SPCLNEEDS, R.drawable.ic_special_needs, R.string.special_needs_text),
            Triple(PostAJobType.TUTORING,
                R.drawable.ic_tutoringcare_job,
                R.string.tutoring_text),
            Triple(PostAJobType.SENIOR_CARE,
                R.drawable.ic_seniorcare_job,
                R.string.senior_care_text),
            Triple(PostAJobType.PET_CARE, R.drawable.ic_petcare_job, R.string.pet_care_text),
            Triple(PostAJobType.HOUSEKEEPING,
                R.drawable.ic_housekeeping_job,
                R.string.housekeeping_text),
            Triple(PostAJobType.CHILD_CARE,
                R.drawable.ic_childcare_job,
                R.string.childcare_text),
            Triple(PostAJobType.ERRANDS, R.drawable.ic_errands, R.string.errands_text),
            Triple(PostAJobType.BACKUPCARE,
                R.drawable.ic_backupcare_job,
                R.string.backupcare_text)
        )

        override fun bind(module: DashboardModule, fullWidth: Boolean) {

            if(fullWidth){
                // The cast assumes the item view is a direct RecyclerView child. The params are
                // set back on the view so the new width and margins take effect.
                val params = mView.layoutParams as RecyclerView.LayoutParams
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.leftMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                params.rightMargin = mView.resources.getDimensionPixelSize(R.dimen.eight_dp)
                mView.layoutParams = params
            }

            // Null content stays null here, while content of another class throws
            // ClassCastException.
            val contentModule = module.content as PostAJobContent?
            val servicesContainer =
                mView.findViewById<LinearLayout>(R.id.post_job_services_container)

            // The view is hidden before building and shown only at the end, so null content or a
            // null list leaves the module gone.
            mView.visibility = View.GONE

            if (contentModule != null) {
                val typeList = contentModule.mServiceTypeList
                if (typeList != null) {
                    // Holders are recycled, so without this call rows from an earlier bind would
                    // pile up.
                    servicesContainer.removeAllViews()
                    // Number of rows of three, rounded up so a partial last row is built; 7 types
                    // give 3 rows.
                    val stuff = (typeList.size + 2) / 3
                    // counter runs across all rows, so slot j of row i shows typeList[3*i + j].
                    var counter = 0
                    // An empty mServiceTypeList gives null here, and the loop below runs zero times.
                    var currentServiceType = typeList.getOrNull(0)
                    // Each row holds up to three services; the last row may be partial
                    for (i in 0 until stuff) {
                        // Passing the container with attachToRoot false gives the row LinearLayout
                        // params, which the cast below relies on.
                        val row: View =
                            LayoutInflater.from(servicesContainer.context).inflate(R.layout.post_job_module_row, servicesContainer, false)
                        val button1 = row.findViewById<ImageButton>(R.id.post_job_btn1)
                        val buttonText1 = row.findViewById<CustomTextView>(R.id.post_job_text1)
                        val button2 = row.findViewById<ImageButton>(R.id.post_job_btn2)
                        val buttonText2 = row.findViewById<CustomTextView>(R.id.post_job_text2)
                        val button3 = row.findViewById<ImageButton>(R.id.post_job_btn3)
                        val buttonText3 = row.findViewById<CustomTextView>(R.id.post_job_text3)
                        // Only the last row loses its top margin. The params are changed in place
                        // before addView.
                        if (i == stuff - 1) {
                            val params = row.layoutParams as LinearLayout.LayoutParams
                            params.topMargin = 0
                        }

                        // With 7 types, rows 0 and 1 fill all three slots. Row 2 fills slot 0,
                        // then counter reaches 7 and the loop breaks, so slots 1 and 2 keep their
                        // inflated state.
                        for (j in 0..2) {
                            for (serviceEntry in services) {
                                // Reference comparison against the table. When no entry matches,
                                // this slot's views are left untouched.
                                if (serviceEntry.first === currentServiceType) {
                                    val text = serviceEntry.third
                                    val image = serviceEntry.second
                                    val type = serviceEntry.first
                                    when (j) {
                                        0 -> {
                                            button1.setImageResource(image)
                                            // The type is kept on the view so the click lambda can
                                            // read it back from it.
                                            button1.tag = type
                                            button1.visibility = View.VISIBLE
                                            // module.mModuleType is captured when bind runs.
                                            button1.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                            buttonText1.setText(text)
                                            buttonText1.tag = type
                                            buttonText1.visibility = View.VISIBLE
                                            buttonText1.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                        }
                                        1 -> {
                                            button2.setImageResource(image)
                                            button2.tag = type
                                            button2.visibility = View.VISIBLE
                                            button2.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                            buttonText2.setText(text)
                                            buttonText2.tag = type
                                            buttonText2.visibility = View.VISIBLE
                                            buttonText2.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                        }
                                        2 -> {
                                            button3.setImageResource(image)
                                            button3.tag = type
                                            button3.visibility = View.VISIBLE
                                            button3.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                            buttonText3.setText(text)
                                            buttonText3.tag = type
                                            buttonText3.visibility = View.VISIBLE
                                            buttonText3.setOnClickListener { handleInteraction(it.tag as PostAJobType, module.mModuleType) }
                                        }
                                        else -> {}
                                    }
                                }
                            }
                            // counter advances after every slot, matched or not, so an unknown
                            // type still uses up its position.
                            counter++
                            if (counter >= typeList.size) {
                                break
                            }
                            // Reads the list again through the property with !!. It is the same
                            // list as typeList unless the property was changed.
                            currentServiceType = contentModule.mServiceTypeList!![counter]
                        }
                        servicesContainer.addView(row)
                    }
                    // Reached only after all rows were added.
                    mView.visibility = View.VISIBLE
                }
            }
        }

        private fun handleInteraction(postAJobType: PostAJobType, moduleType: String) {
            // layoutPosition is read when the click happens, so it gives the holder's position at
            // that moment.
            mInteractionListener.handle(ModuleClickEvent(moduleType, layoutPosition), ServiceTypeAction(postAJobType))
        }
    }
}
