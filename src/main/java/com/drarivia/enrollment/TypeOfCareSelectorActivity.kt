/*
 * Runs the type-of-care picker screen: a two-column RecyclerView grid and a custom toolbar, wired
 * to an injected presenter that decides what each choice leads to. The presenter drives the screen
 * through showCareDialog and navigate. The dialog's two options and its close button report back
 * through onSeekerSelected, onProviderSelected and onDialogClosed. selectedPosition is the shared
 * state these handlers write before they call the presenter, and injection in onCreate has to
 * finish before any handler runs.
 */
package com.drarivia.enrollment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.ActionBar
import androidx.recyclerview.widget.GridLayoutManager
import com.drarivia.R
import com.drarivia.core.AdapterRecyclerView
import app.base.BaseActivity
import com.drarivia.core.TypeOfCareSelectorContract
import com.drarivia.core.TypeOfCareSelectorPresenter
import app.care.widgets.CustomCareDialog as CustomDialog
import com.drarivia.patternlib.CustomTextView
import g.a.a.w.Session
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.PermissionState
import com.drarivia.visitor.ui.common.RoadblockScreen
import kotlinx.android.synthetic.main.activity_type_of_care.recycler_view

class TypeOfCareSelectorActivity : BaseActivity(), TypeOfCareSelectorContract.View {

    lateinit var typeOfCareSelectorPresenter: TypeOfCareSelectorPresenter
    lateinit var gridLayoutManager: GridLayoutManager
    /**
     * Written by the dialog handlers: an option click sets it to the value passed as
     * currentPosition, and closing the dialog without a choice sets it to -1.
     */
    var selectedPosition: Int = 0

    override fun showCareDialog(imageRes: Int) {
        val customDialog: CustomDialog = CustomDialog(this)
        customDialog.setContentLayout(R.layout.search_or_find_popup)
        customDialog.closeOnTouchOutside = false
        // translucent dark backdrop
        customDialog.backgroundColor = 0xD9282B30.toInt()

        // show goes through the fragment manager, so a fragment transaction tagged
        // CustomCareDialog adds the dialog.
        customDialog.show(this.getSupportFragmentManager(), "CustomCareDialog")
        val logo: ImageView = customDialog.findView(R.id.image) as ImageView
        logo.setImageResource(imageRes)
        // Runs the pending show transaction now, so the option listeners below are attached to a
        // dialog that has already been added.
        supportFragmentManager.executePendingTransactions()
        // Option 101 reaches OptionClickListener as position 0 (seeker) and option 102 as position
        // 1 (provider); imageRes is passed in as currentPosition.
        customDialog.setOptionClickListener(101, OptionClickListener(0, imageRes, this, customDialog))
        customDialog.setOptionClickListener(102, OptionClickListener(1, imageRes, this, customDialog))
        // The selection is cleared to -1 before the dismiss, so selectedPosition already holds -1
        // when the presenter is told.
        customDialog.closeView.setOnClickListener{
            selectedPosition = -1
            customDialog.dismiss()
            typeOfCareSelectorPresenter.onDialogClosed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(null)
        // This chain sets typeOfCareSelectorPresenter. If activityInterceptor or any builder step
        // is null, the chain stops without an error and the lateinit presenter stays unset, so the
        // first handler that uses it throws.
        activityInterceptor?.typeOfCareSelectorComponentBuilder()?.view(this)?.build()?.inject(this)

        setContentView(R.layout.activity_type_of_care)
        gridLayoutManager = GridLayoutManager(this, 2)
        recycler_view.layoutManager = gridLayoutManager
        // A fixed size lets RecyclerView skip laying itself out again when the adapter's contents
        // change.
        recycler_view.setHasFixedSize(true)
        val adapterRecyclerView = AdapterRecyclerView(this)
        recycler_view.adapter = adapterRecyclerView
        val sharedPreferencesHelper = Session.singleton()
        // Puts the shared session into visitor mode as soon as this screen is created.
        sharedPreferencesHelper.setVisitorMode(true)

        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayShowCustomEnabled(true)
            // setDisplayOptions replaces every display flag with DISPLAY_SHOW_CUSTOM alone, so
            // only the custom view set below is shown.
            setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM)
        }
        val mCustomView = LayoutInflater.from(this).inflate(R.layout.custom_toolbar, null)
        supportActionBar?.setCustomView(mCustomView)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // The icon and title views come from custom_toolbar, which is inflated and attached just
        // above; the icon is hidden and the title is given text and a style.
        findViewById<ImageView>(R.id.icon).apply {
            visibility = View.GONE
        }
        findViewById<CustomTextView>(R.id.toolbar_title).apply {
            text = "Nestwise"
        }
        findViewById<CustomTextView>(R.id.toolbar_title).apply {
            this.setTextAppearance(R.style.pl_header_2)
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
        // Called right after startActivity, so the slide animations apply to this transition.
        overridePendingTransition(
            R.anim.activity_slide_in_right,
            R.anim.activity_slide_out_left
        )
    }


    /**
     * Click handler for one dialog option: position picks the branch (0 seeker, 1 provider), and
     * currentPosition is copied into the activity's selectedPosition before the presenter is told.
     */
    class OptionClickListener(
        private val position: Int,
        private val currentPosition: Int,
        private val activity: TypeOfCareSelectorActivity,
        private val dialog: CustomDialog
    ) :
        View.OnClickListener {

        override fun onClick(view: View) {
            when (position) {
                0 -> {
                    activity.selectedPosition = currentPosition
                    activity.typeOfCareSelectorPresenter.onSeekerSelected()
                }
                1 -> {
                    activity.selectedPosition = currentPosition
                    activity.typeOfCareSelectorPresenter.onProviderSelected()

                    // A remote value that names no GatingState, an empty one included, gates
                    // nothing, as under the defaults' ALLOWED.
                    val gatingState: PermissionState =
                        RemoteConfigManager.getInstance().getAccessLevel("provider_canEnrollment") ?: PermissionState.ALLOWED
                    // The roadblock screen starts right after onProviderSelected returns and
                    // carries whatever gating state was resolved.
                    RoadblockScreen.start(activity, true, false, gatingState)
                }
            }
        }
    }
}
