/*
 * Fills a flow layout with one selectable view per service vertical and reports clicks through
 * LiveData. The init block inflates the layout into this view and keeps its root in mView, which
 * both list builders use to find the FlowLayout container. createSelectionList makes a fresh
 * MutableLiveData and gives all its views the same state. addItems instead writes to a LiveData
 * the caller owns and sets the state item by item.
 */
package com.drarivia.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import app.member.ServiceType
import app.res.R
import org.apmem.tools.layouts.FlowLayout
import app.ui.SelectionState
import app.ui.ToggleClickListener
import app.ui.VerticalSelectionView

class HooplaVerticalSelection(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs, reservedFlag) {
  private lateinit var mView: View
  
  init {
    mView = inflate(context, R.layout.hoopla_vertical_selection_view, this)
  }
  
  fun createSelectionList(
      verticals: ArrayList<ServiceType>,
      state: SelectionState,
      allowMultiSelect: Boolean, colorWhite: Boolean): MutableLiveData<Any> {
    // Each call makes a new LiveData, so views from earlier calls keep posting to the LiveData
    // those calls returned.
    val liveSelected: MutableLiveData<Any> = MutableLiveData()
    val container = mView.findViewById<FlowLayout>(R.id.container)
    
    // Views are appended and never cleared, so a second call adds a second set after the first.
    for (vertical in verticals) {
      val selectionView = VerticalSelectionView(context)
      selectionView.setVertical(vertical)
      selectionView.setState(state)
      if (colorWhite)
        selectionView.view.findViewById<TextView>(R.id.text).setTextColor(
            Color.WHITE)
      
      // Every view's listener shares liveSelected and the allowMultiSelect flag.
      selectionView.setOnClickListener(
          ToggleClickListener(
              liveSelected, selectionView, vertical, allowMultiSelect))
      
      container.addView(selectionView)
    }
    
    return liveSelected
  }
  
  /** The verticals to pick one from; the live data takes the service type picked. */
  fun setupVerticals(verticals: ArrayList<ServiceType>): MutableLiveData<Any> =
      createSelectionList(verticals, SelectionState.NORMAL, true, false)

  /**
   * Adds one view per item, in the item's state; a click posts the picked vertical to [selected]
   * (app.member.ServiceType; HooplaSelectionMapper.SERVICE_TYPE reads it back).
   */
  fun addItems(items: List<SelectionItem>, selected: MutableLiveData<*>, preselected: SelectionItem?, colorWhite: Boolean) {
    val container = mView.findViewById<FlowLayout>(R.id.container)
    for (item in items) {
      // An item whose serviceId matches no ServiceType value is shown as UNKNOWN instead of
      // failing.
      val vertical = ServiceType.values().firstOrNull { it.value() == item.serviceType.serviceId } ?: ServiceType.UNKNOWN
      val selectionView = VerticalSelectionView(context)
      selectionView.setVertical(vertical)
      // preselected is matched by identity, so an item that is equal but a different instance
      // keeps its own state.
      selectionView.setState(if (item === preselected) SelectionState.SELECTED else item.state)
      if (colorWhite)
        selectionView.view.findViewById<TextView>(R.id.text).setTextColor(Color.WHITE)
      // Multi-select is always on here, unlike in createSelectionList, where the caller chooses.
      selectionView.setOnClickListener(ToggleClickListener(selected, selectionView, vertical, true))
      container.addView(selectionView)
    }
  }

  companion object {
    private const val reservedFlag = 0
  }
}
