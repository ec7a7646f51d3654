/*
 * Shows a fixed, non-scrolling vertical list of step items inside a FrameLayout. Construction
 * creates a StepAdapter over the items list, inflates the layout, and hooks that adapter and a
 * DorraViaLayoutManager to the RecyclerView found in it. It then loads three sample items and lets
 * XML attributes replace them with items built from title, description and color arrays. Every
 * content change goes through replaceItems, which refills the list the adapter was given and
 * notifies it, so the adapter must exist before any items are loaded.
 */
package com.drarivia.patternlib.hoopla.dorravia

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.resources.ColorIds
import app.ui.resources.LayoutIds
import app.ui.resources.StyleableIds
import app.ui.resources.ViewIds
import app.dorravia.StepAdapter
import app.dorravia.StepItem
import app.util.compose.ComposeUtils

/**
 * Hoopla list of numbered steps.
 */
class DorraVia(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {

    /**
     * Adapter that renders the step items in the list.
     */
    private val adapter: StepAdapter

    /**
     * All of the items being displayed. Accessible separately in order to manipulate after the
     * fact.
     */
    internal val items = ArrayList<StepItem>()

    /**
     * The adapter is assigned first because both loadSampleItems and setAttributes end in
     * replaceItems, which notifies it.
     */
    init {
        // Initialize adapter
        adapter = StepAdapter(context, items)

        // Inflate view
        val view = LayoutInflater.from(context).inflate(LayoutIds.hoopla_dorravia, this, false)
        // Inflated with attachToRoot false so the XML layout params are resolved against this
        // FrameLayout, then added by hand.
        addView(view)

        // Get recycler view container
        val listContainer = ComposeUtils.findViewByIdRecursive(ViewIds.stepped_recycler_list, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(ViewIds.stepped_recycler_list)
            )

        val layoutManager = DorraViaLayoutManager(context, LinearLayoutManager.VERTICAL)

        // Setup recycler view
        listContainer.apply {
            setLayoutManager(layoutManager)
            // Qualified with this@DorraVia because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@DorraVia.adapter
        }

        // Load sample items
        loadSampleItems()

        // Apply the XML attributes
        context.obtainStyledAttributes(attrs, StyleableIds.DorraVia).run {
            // setAttributes recycles this TypedArray itself, in its finally block.
            setAttributes()
        }
    }

    private fun TypedArray.setAttributes() {
        try {
            // Get item contents
            val itemTitles = getTextArray(StyleableIds.DorraVia_itemTitles)

            // Without titles, fall back to the sample items
            if (itemTitles != null) {

                // Descriptions may be absent, and an empty array is passed on as null, so every
                // item then gets no subtext.
                val itemDescriptions = getTextArray(StyleableIds.DorraVia_itemDescriptions)

                // A resource id of 0 means the attribute is unset, giving null colors and so the
                // default blue for every item.
                val itemColors = getResourceId(StyleableIds.DorraVia_itemColors, 0)
                    .takeIf { it != 0 }
                    ?.let { resources.getIntArray(it) }

                val indexColor = getResourceId(StyleableIds.DorraVia_indexTextColor, 0)
                    .takeIf { it != 0 }
                    ?.let { resources.getInteger(it) }

                buildItems(
                    items = itemTitles,
                    subtexts = itemDescriptions?.takeUnless { it.isEmpty() },
                    colors = itemColors,
                    indexColor = indexColor
                )
            } else {
                loadSampleItems()
            }

        } finally {
            // Runs even if building the items throws, so the TypedArray is always recycled.
            recycle()
        }
    }

    /**
     * Refreshes the adapter once XML inflation of this view has finished.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        adapter.notifyDataSetChanged()
    }

    /**
     * Build items from user parameters
     */
    fun buildItems(
        items: Array<CharSequence>,
        subtexts: Array<CharSequence>?,
        @ColorInt colors: IntArray?,
        indexColor: Int?
    ) {

        // Items are collected in a new list and swapped in at the end, so the adapter gets a
        // single notification.
        val newList = ArrayList<StepItem>()

        // The same index reads subtexts and colors, so any non-null one must be at least as long
        // as items or get throws.
        for ((index, item) in items.withIndex()) {

            val stepText = item.toString()
            val stepSubtext = subtexts?.get(index)?.toString()
            // Colors become hex strings, so an opaque value such as 0xFF336699 turns into
            // "#ff336699".
            val stepColor = colors?.get(index)?.let { "#${Integer.toHexString(it)}" }
                // Else use default color
                ?: "#${Integer.toHexString(ContextCompat.getColor(context, ColorIds.care_blue))}"
            // One index color serves every item and defaults to care_white.
            val indexColorHex = indexColor?.let { "#${Integer.toHexString(it)}" }
                ?: "#${Integer.toHexString(ContextCompat.getColor(context, ColorIds.care_white))}"

            // Add StepItem to list
            newList.add(StepItem(stepText, stepSubtext, stepColor, indexColorHex, 0))

        }

        replaceItems(newList)

    }

    fun loadSampleItems() {
        replaceItems(
            List(3) {
                // Mask 12 leaves backgroundColor and indexColor to the adapter's defaults.
                StepItem(
                    "This is a title",
                    "And here it is the description for it",
                    null, null, 12
                )
            }
        )
    }

    /**
     * Clears and refills the existing list object instead of assigning a new one, so it stays the
     * list the adapter was built with.
     */
    fun replaceItems(newItems: List<StepItem>) {
        items.clear()
        items.addAll(newItems)
        adapter.notifyDataSetChanged()
    }

}
