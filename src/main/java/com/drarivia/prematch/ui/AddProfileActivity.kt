/*
 * Shows a paged add-profile flow for one service. On a fresh start it reads the ServiceId extra,
 * asks the view model for the attribute pages, builds one fragment per page and attaches them to
 * the ViewPager. On error it shows any message and closes with RESULT_CANCELED. Once pages exist,
 * onSaveInstanceState stores the service id, the pages as JSON, the current page and each fragment
 * under an index tag, and onCreate reads these back to rebuild the same pager. Back steps to the
 * previous page until the first one is reached.
 */
package com.drarivia.prematch.ui

import addprofile.AddProfileFragment
import addprofile.AddProfileFragmentAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.drarivia.common.ui.attributes.AttributePageFragment
import app.base.BaseActivity
import com.drarivia.sdk.models.AttributePages
import bindings.ProviderJobHoursBinding
import profile.AddProfileViewModel
import profile.ProfileRepository
import fk.IdRes2
import fk.LayoutRes2
import jw.TypesUtil
import org.json.JSONObject
import app.attribute.result.ServerStatus as EErrorType
import fk.StringRes2 as StringRes
import java.util.Vector

class AddProfileActivity : BaseActivity() {

    private val attributePageKey: String = "attribute_page"
    /**
     * onActivityResult matches this code; any result for it ends this activity with RESULT_OK,
     * whatever resultCode the child returned.
     */
    private val requestCode = 1002
    private lateinit var mAttributePages: AttributePages
    /**
     * Ordered like mAttributePages.mAttributePages; getScrollView and the save loop both index
     * into it by page position.
     */
    private val pageFragments = Vector<AttributePageFragment>()

    private var serviceId = ""

    /**
     * The view model is resolved on first access inside onCreate, then reused by every observer.
     */
    private val viewModelLazy = lazy { ViewModelProvider(this).get(AddProfileViewModel::class.java) }
    private lateinit var profileRepository: ProfileRepository

    private lateinit var binding: ProviderJobHoursBinding

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == this.requestCode) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun getScrollView(): ScrollView {
        // Delegates to the fragment at the pager's current position, so the scroll view follows
        // the visible page.
        return pageFragments[binding.addProfileViewPager.currentItem].getScrollView()
    }

    override fun onBackPressed() {
        // Back moves one page toward the first; only on the first page does it leave the activity.
        if (binding.addProfileViewPager.currentItem != initialPosition) {
            binding.addProfileViewPager.setCurrentItem(binding.addProfileViewPager.currentItem - 1)
        } else {
            super.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ProviderJobHoursBinding.bind(layoutInflater.inflate(LayoutRes2.add_profile_activity,
                null, false))
        setContentView(binding.root)

        profileRepository = TypesUtil.getComponent().profileRepositoryProvider.get()

        // A null name gives the generic provider string; a non-null name gives that name followed
        // by strThis.
        viewModelLazy.value.providerName.observe(this, { name ->
            binding.root.contentDescription = name?.let{ "${it} ${getString(StringRes.strThis)}" } ?: getString(StringRes.strGenericProvider)
        })
        // A null value matches neither branch, so the title is left unchanged.
        viewModelLazy.value.isInHerProfile.observe(this, { profile ->
            when (profile) {
                true -> setTitle(StringRes.strProvider)
                false -> setTitle(StringRes.strThis)
            }
        })

        // A null bundle, or one saved before pages loaded, means a start that fetches pages;
        // otherwise pages and fragments are rebuilt from the bundle.
        when {
            savedInstanceState == null || !savedInstanceState.containsKey(attributePageKey) -> {
                serviceId = intent.getStringExtra("ServiceId") ?: ""
                viewModelLazy.value.getAttributesPage(serviceId).observe(this, { result ->
                    Handler().post {
                        when (result) {
                            is Result2.Success -> {
                                mAttributePages = result.data
                                // Creates one fragment per page from its index; for example, three
                                // pages give fragments 0, 1 and 2.
                                mAttributePages.mAttributePages.indices.forEach { pageFragments.add(AddProfileFragment.newInstance(it)) }
                                setupViewPager()
                            }
                            is Result2.Error -> {
                                // Only codes that ServerStatus recognises reach finishIfError; in
                                // every case the message, if any, is still shown and the activity
                                // closes as cancelled.
                                EErrorType.fromValue(result.errorCode)?.let { finishIfError(it) }
                                result.errorMessage?.let { errorMsg ->
                                    UtilityMethods.showFlare(this, errorMsg)
                                }
                                setResult(Activity.RESULT_CANCELED)
                                finish()
                            }
                        }
                    }
                })
            }
            else -> {
                // On restore the parent is shown at once, with no fetch to wait for.
                binding.addProfileParent.visibility = View.VISIBLE
                serviceId = savedInstanceState.getString("ServiceId", "")
                // Rebuilds the pages from the JSON string written in onSaveInstanceState.
                mAttributePages = AttributePages(JSONObject(
                        savedInstanceState.getString(attributePageKey))
                )
                // Restore the page fragments saved under their index-based tags
                for (i in 0 until mAttributePages.mAttributePages.size) {
                    // The tag, AddProfileFragment-i, must match the one written in
                    // onSaveInstanceState exactly, or getFragment finds nothing for that index.
                    val frag = supportFragmentManager.getFragment(savedInstanceState,
                            AddProfileFragment::class.java.simpleName + "-" + i) as AttributePageFragment
                    pageFragments.add(frag)
                }

                setupViewPager()

                // Posted after setupViewPager has attached the adapter; with no saved position it
                // falls back to the first page.
                Handler().post {
                    binding.addProfileViewPager.currentItem = savedInstanceState.getInt("CurrentItem", initialPosition)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("ServiceId", serviceId)
        // Before pages arrive, only the service id is saved, so the next onCreate finds no
        // attribute_page key and fetches again.
        if (this::mAttributePages.isInitialized) {
            outState.putString(attributePageKey, mAttributePages.toSerializable(JSONObject()).toString())
            outState.putInt("CurrentItem", binding.addProfileViewPager.currentItem)
            for (i in 0 until mAttributePages.mAttributePages.size) {
                supportFragmentManager.putFragment(outState, AddProfileFragment::class.java.simpleName + "-" + i,
                        (pageFragments[i]))
            }
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Keyboard tracking is tied to add_profile_scroll_view and is started again each time the
        // activity starts.
        startObservingKeyboard(IdRes2.add_profile_scroll_view)
    }

    private fun setupViewPager() {
        val pagerAdapter = AddProfileFragmentAdapter(supportFragmentManager)
        pagerAdapter.fragmentsList = pageFragments
        binding.addProfileViewPager.setAdapter(pagerAdapter)
        binding.addProfileViewPager.swipeAllowed(false)

        // Deferred to a later pass; the first page is measured with unconstrained specs, and its
        // natural height becomes the pager's minimum height.
        Handler().post {
            val v = pagerAdapter.getPageView(initialPosition)
            v.measure(
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            )
            binding.addProfileViewPager.minimumHeight = v.measuredHeight
        }

        binding.addProfileViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Only when the pager settles and no keyboard shows does the current page's edit
                // text, if the adapter holds one at that index, reset its floating label size.
                if (state == ViewPager.SCROLL_STATE_IDLE &&
                    !isKeyboardShowing()
                ) {
                    pagerAdapter.getCareEditTextList()[binding.addProfileViewPager.currentItem]?.setFloatingLabelSize()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

            }
        })
    }

    companion object {
        /**
         * Index of the first page; back leaves the activity from here, and restore falls back to
         * it when no position was saved.
         */
        private const val initialPosition = 0
    }
}
