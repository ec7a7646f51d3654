package com.drarivia.patternlib

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The day cells of a CareCalendarView. Past days are disabled, and so are days without events when
 * the view activates only event days. A tap selects the day and tells the view's day-change listener.
 */
class CareCalendarAdapter(val view: CareCalendarView, context: Context, private val model: CalendarModel) :
    RecyclerView.Adapter<CareCalendarAdapter.DayHolder>() {
    /** The view's selection mode the cells are drawn for. */
    var mode: Int = view.selectionMode
    private val dateColors = context.resources.getColorStateList(PatternLibColors.calendar_date_color_selector, null)

    class DayHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val month: TextView = itemView.findViewById(IdResources.month)
        val date: CustomTextView = itemView.findViewById(IdResources.date)
        val bg: View = itemView.findViewById(IdResources.bg)
    }

    override fun getItemCount(): Int = model.days?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayHolder {
        val holder = DayHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.calendar_dateview, parent, false))
        holder.date.setTextColor(dateColors)
        return holder
    }

    override fun onBindViewHolder(holder: DayHolder, position: Int) {
        val day = model.days!![position]
        val dayText = model.dayText(position)
        holder.date.text = dayText
        if (dayText == "1") {
            // Read from the day itself: the model's calendar holds the selected day for the header.
            holder.month.text = SimpleDateFormat("MMM", Locale.getDefault()).format(day.date).uppercase()
            holder.month.visibility = View.VISIBLE
        } else {
            holder.month.visibility = View.INVISIBLE
        }
        holder.bg.setBackgroundResource(if (day.selected) DrawableIds.calendar_date_bg else 0)
        holder.date.isSelected = day.selected
        val enabled = position >= model.todayIndex && !day.date.after(model.maxDate) &&
            (!view.activateOnlyEventDays || !day.events.isNullOrEmpty())
        holder.date.isEnabled = enabled
        holder.itemView.isEnabled = enabled
        holder.itemView.setOnClickListener {
            view.selectDate(day.key)
            view.dayChangeListener?.onDayChange(day)
        }
    }
}
