/*
 * Builds a test screen that shows a four-message chat exchange and two tooltip triggers. onCreate
 * inflates the layout, binds the views it requires and sets the content view. onResume then clears
 * the message container and rebuilds the rows, alternating incoming and outgoing, each placed
 * below the one before it. bindMessage fills in each row. The tooltip views get listeners that
 * differ only by index. showTooltip opens a TooltipFragment anchored to a given view. `binding` is
 * lateinit, so onCreate must run before onResume or showTooltip touch it.
 */
package com.drarivia.testharness.patternlib.ui_elements

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.drarivia.patternlib.CircularImageView
import com.drarivia.patternlib.Corner
import com.drarivia.patternlib.CustomTextView
import com.drarivia.patternlib.TooltipFragment
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity
import app.ui4.UiElementsTwoBinding
import app.capture.GuidelinesClickListener
import app.testharness.ui.UiElementsTwoTooltipListener
import app.ui.ids.DimenRes
import app.ui.ids.DrawableRes2
import app.ui.ids.LayoutRes
import app.ui.ids.StringResources
import app.ui.ids.ViewIds

class UiElementsTwo: TestHarnessBaseActivity()
{
    lateinit var binding: UiElementsTwoBinding;

    
    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState);
        
        // The layout is inflated without a parent, so its root becomes the content view later. The
        // cast below throws ClassCastException if that root is not a ConstraintLayout.
        val vg = layoutInflater.inflate(LayoutRes.activity_ui_elements_two, null, false)
        // Looks up a child of the inflated layout and fails when the layout lacks it
        fun <T : View> requireView(id: Int): T =
            vg.findViewById<T>(id) ?: throw NullPointerException("Missing required view with ID: " + vg.resources.getResourceName(id));
        // The arguments are positional, so their order must match the binding constructor's
        // parameters. A missing id throws before setContentView runs.
        binding = UiElementsTwoBinding(
            vg as ConstraintLayout,
            requireView<CustomTextView>(ViewIds.msg_bubbles_title),
            requireView<CustomTextView>(ViewIds.msg_fields_title),
            requireView<RelativeLayout>(ViewIds.msg_layout),
            requireView<CustomTextView>(ViewIds.notif),
            requireView<ConstraintLayout>(ViewIds.parent_layout),
            requireView<RelativeLayout>(ViewIds.reply_layout),
            requireView<CustomTextView>(ViewIds.showTooltip1),
            requireView<CustomTextView>(ViewIds.showTooltip2),
            requireView<CustomTextView>(ViewIds.tooltip_title),
            requireView<CustomTextView>(ViewIds.tooltip_title1)
        )
        
        setContentView(binding.root);
        setTitle("UI Elements II");
    }

    override fun onResume()
    {
        super.onResume();
        
        // The rows of an earlier resume go first, so a return shows the four rows once.
        binding.msgLayout.removeAllViews();
        // The first row gets no BELOW rule, so it sits at the top of the RelativeLayout.
        var inView = layoutInflater.inflate(LayoutRes.incoming_msg_layout, null, false);
        // The id must be set before the next row's BELOW rule refers to it. Otherwise that row
        // would not be anchored to this one.
        inView.id = ViewIds.incoming_msg1;
        binding.msgLayout.addView(inView);
        bindMessage(this@UiElementsTwo, inView as ConstraintLayout, "6 HOURS AGO", getString(StringResources.incoming_msg_1), profileResourceId = DrawableRes2.petcare_bio_profile2);
        
        var outView = layoutInflater.inflate(LayoutRes.outgoing_msg_layout, null, false);
        outView.id = ViewIds.outgoing_msg1;
        val lp1 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Every later row anchors BELOW the previous row's id. Without the rule, all the rows
        // would overlap at the top.
        lp1.addRule(RelativeLayout.BELOW, ViewIds.incoming_msg1);
        // getDimension returns pixels as a float, and toInt truncates it, so 52.5 becomes 52. Only
        // this gap gets an explicit top margin.
        lp1.topMargin = resources.getDimension(DimenRes.margin_twenty).toInt();
        binding.msgLayout.addView(outView, lp1);
        // Outgoing rows pass a name string and leave profileResourceId at -1, so bindMessage takes
        // its setDefaultProfileBitmap branch.
        bindMessage(this@UiElementsTwo, outView as ConstraintLayout, "3 HOURS AGO", getString(StringResources.outgoing_msg_1), profileBitmap = "Jordan T.");

        // Reusing the variable is harmless, because the earlier row is already attached to
        // msgLayout.
        inView = layoutInflater.inflate(LayoutRes.incoming_msg_layout, null, false);
        inView.id = ViewIds.incoming_msg2;
        val lp2 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.BELOW, ViewIds.outgoing_msg1);
        binding.msgLayout.addView(inView, lp2);
        bindMessage(this@UiElementsTwo, inView as ConstraintLayout, "2 HOURS AGO", "Cool?", profileResourceId = DrawableRes2.petcare_bio_profile2);
        
        outView = layoutInflater.inflate(LayoutRes.outgoing_msg_layout, null, false);
        outView.id = ViewIds.outgoing_msg2;
        val lp3 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.BELOW, ViewIds.incoming_msg2);
        binding.msgLayout.addView(outView, lp3);
        bindMessage(this@UiElementsTwo, outView as ConstraintLayout, "JUST NOW", "Cool", profileBitmap = "Jordan T.");
        
        // The listener gets this activity and an index, and the index is all that tells the two
        // triggers apart.
        binding.showTooltip1.setOnClickListener(UiElementsTwoTooltipListener(this, 0));
		binding.showTooltip2.setOnClickListener(UiElementsTwoTooltipListener(this, 1));
    }

	/**
	 * Each call creates a new TooltipFragment, so repeated taps create separate fragments.
	 */
	fun showTooltip(message: String, relativeView: CustomTextView, buttonText: String?)
	{
		val tf = TooltipFragment();

		tf.text = message;

        // TextUtils.isEmpty is true for both null and "", so either one gives a tooltip with no
        // action.
        if (!TextUtils.isEmpty(buttonText))
        {
            // The action text and the listener are set together, so a tooltip never gets one
            // without the other.
            val listener = GuidelinesClickListener(tf, 25);
            tf.actionText = buttonText;
            tf.setActionListener(listener);
        }
        
		// The tooltip is placed at the BOTTOM_LEFT corner of relativeView through the support
		// fragment manager.
		tf.showAt(getSupportFragmentManager(), relativeView, Corner.BOTTOM_LEFT);
	}

    companion object
    {
        fun openUiElementsTwo(context: Context) {
            // This is an explicit intent with no extras.
            context.startActivity(Intent(context, UiElementsTwo::class.java))
        }

        // Fills one message row by looking up its children by id. A row missing message_age,
        // message or dp makes findViewById return null, and the call on it then throws
        // NullPointerException.
        fun bindMessage(
            ctx: UiElementsTwo,
            v: ConstraintLayout,
            age: String,
            msg: String,
            profileResourceId: Int = -1,
            profileBitmap: String = ""
        )
        {
            val ageTxt = v.findViewById<CustomTextView>(ViewIds.message_age);
            ageTxt.setText(age);
            val msgTxt = v.findViewById<CustomTextView>(ViewIds.message);
            msgTxt.setText(msg);
            var iv = v.findViewById<CircularImageView>(ViewIds.dp);

            // A non-empty profileBitmap wins. Incoming rows pass only a resource id, so they take
            // the else branch.
            if (!TextUtils.isEmpty(profileBitmap))
                iv.setDefaultProfileBitmap(profileBitmap);
            else
                iv.setImageResource(profileResourceId);
        }
    }
}
