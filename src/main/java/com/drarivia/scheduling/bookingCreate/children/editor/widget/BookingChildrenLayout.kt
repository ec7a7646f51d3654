/*
 * Shows a vertical stack of BookingChildEditor rows followed by an add-child button, and keeps a
 * ChildListManager informed of which children were added, changed or removed. setItems must run
 * first: it creates the manager, builds one editor per child (or one blank editor for an empty
 * list), appends the button and sets initialized. addChild inserts a blank editor above the button
 * while below childThreshold. removeView refuses to drop the last editor and shows an error toast
 * instead. After each change refreshChildren re-syncs the button, the remove buttons and the
 * numbered headers.
 */
package com.drarivia.scheduling.bookingCreate.children.editor.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity

import bookingchildren.BookingChildEditor
import bookingchildren.ChildListManager
import bookingchildren.EditorMode

import childeditor.ChildEditorListener

import app.ui.ToastConfig
import com.drarivia.scheduling.bookingCreate.children.model.BookingChild

import designsystem.R as DesignSystemR

import dimens.Spacing

import java.util.ArrayList

import schedulingui.R

import toastholder.currentToast

import toastui.showToast

import views.setVisible

class BookingChildrenLayout : LinearLayout {

    /**
     * Assigned only in setItems, so calling addChild or the item getters earlier throws.
     */
    lateinit var listManager: ChildListManager
    var childEditorListener: ChildEditorListener? = null
    var mode: EditorMode = EditorMode.FULL
    /**
     * Cap on editor rows: at this count addChild does nothing and the add button is hidden.
     */
    var childThreshold: Int = 10
    /**
     * Until setItems sets this, removed editors are not recorded as deleted.
     */
    var initialized = false
    private var addChildCta: View? = null

    constructor(context: Context) : super(context) {
        setOrientation(VERTICAL)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setOrientation(VERTICAL)
        mode = EditorMode.FULL
        childThreshold = 10
    }

    /**
     * Counts editor rows only, so the add-child button is left out.
     */
    private fun getItemCount(): Int = children.count { it is BookingChildEditor }

    fun addChild(addHeaderSpacing: Boolean) {
        // The count doubles as the insert index, because editors fill indices 0 to count-1 and the
        // button follows them. With 2 editors the new one goes in at index 2, and the button moves
        // to 3.
        val itemCount = getItemCount()

        if (itemCount < childThreshold) {
            val editor = BookingChildEditor(context).apply {
                setEditorChangeListener(childEditorListener)
                setMode(this@BookingChildrenLayout.mode)
                this@BookingChildrenLayout.addView(this, itemCount)
                (layoutParams as LayoutParams).let {
                    it.setMargins(
                        0, if (addHeaderSpacing) Spacing.dobMargin
                        else Spacing.defaultMargin, 0, 0
                    )
                    layoutParams = it
                }
                listManager.newChild().also {
                    setChildInfo(it)
                }
            }

            refreshChildren()
        }
    }

    fun getChildInfos(): ArrayList<BookingChild> {
        val editors = children.filterIsInstance<BookingChildEditor>().toList()
        // Follows view order, so the list matches the on-screen numbering.
        return editors.mapTo(ArrayList<BookingChild>(editors.size)) {
            it.getChildInfo()
        }
    }

    private fun refreshChildren() {
        addChildCta
            ?.setVisible(getItemCount() < childThreshold)

        children.filterIsInstance<BookingChildEditor>().toList()
            .let { list ->
                if (list.size == 1)
                    // A single editor has its remove button hidden; with two or more, every editor
                    // shows one.
                    list[0].binding.removeCta.setVisible(false)
                else
                    list.forEach {
                        it.binding.removeCta.setVisible(true)
                    }
            }

        children.filterIsInstance<BookingChildEditor>().forEachIndexed { index, editor ->
            editor.binding.itemHeader.text = editor.resources.getString(R.string.rtb_child_item_header) + " ${index+1}"
        }

    }

    fun getDeletedItems(): Set<String> = listManager.getDeletedItems()

    fun getNewItems(): List<BookingChild> =
        getChildInfos().filter(listManager::isNewChild)

    fun getUpdatedItems(): List<BookingChild> =
        listManager.getUpdatedChildren(getChildInfos())

    override fun removeView(view: View?) {

        // The check uses the editor count before removal. With one editor nothing is removed and
        // the toast is shown instead.
        if (getItemCount() > 1) {
            super.removeView(view)
            if (view is BookingChildEditor) {
                refreshChildren()

                if (initialized) {
                    listManager.let { manager ->
                        view.getChildInfo().childId.let {
                            // Only ids that isNotNewChild accepts are recorded, so children added
                            // in this session are not reported as deleted.
                            if (manager.isNotNewChild(it))
                                manager.addDeletedItem(it)
                        }
                    }
                }
            }
            // The listener is called after any successful removal, whether or not the view was an
            // editor.
            childEditorListener?.invoke()
        } else if (context is FragmentActivity) {
            (context as FragmentActivity).let {
                // The previous toast is cancelled first, so repeated attempts do not stack toasts.
                currentToast?.cancel()
                val errorColor = ContextCompat.getColor(it, DesignSystemR.color.states_error)
                currentToast = showToast(
                    it,
                    ToastConfig(
                        DesignSystemR.drawable.ic_util_alert,
                        "Minimum one child should be there in profile",
                        "",
                        errorColor,
                        errorColor,
                        errorColor,
                        ContextCompat.getColor(it, DesignSystemR.color.care_beige),
                        48,
                        128
                    ),
                    null
                )
            }
        }
    }

    fun setItems(list: List<BookingChild>) {

        // A new manager drops any tracking left from an earlier setItems call.
        listManager = ChildListManager(list)
        initialized = true
        (if (childCount > 0) {
            // Clears the old editors and the old button before rebuilding.
            removeAllViews()
        } else {
            Unit
        })

        list.forEachIndexed { index, item ->
            BookingChildEditor(context).apply {
                setEditorChangeListener(childEditorListener)
                setMode(this@BookingChildrenLayout.mode)
                this@BookingChildrenLayout.addView(this)
                (layoutParams as LayoutParams).let {
                    it.setMargins(
                        0,
                        if (this@BookingChildrenLayout.mode == EditorMode.DOB && index == 0)
                            -Spacing.dobFirstMargin else Spacing.defaultMargin,
                        0,
                        0
                    )
                    layoutParams = it
                }

                setChildInfo(item)

            }
        }

        if (list.isEmpty()) {
            // Guarantees at least one editor row, with header spacing only in DOB mode.
            addChild(addHeaderSpacing = mode == EditorMode.DOB)
        }

        addChildCta = LayoutInflater.from(context).inflate(
            R.layout.li_rtb_child_add_child_cta,
            this,
            false
        ).also {
            it.setOnClickListener {
                // Editors added from the button always use the plain header spacing.
                addChild(addHeaderSpacing = false)
            }
            addView(it)
            (it.layoutParams as LayoutParams).let { param ->
                param.setMargins(
                    0, if (mode == EditorMode.DOB)
                        -Spacing.dobMargin else Spacing.defaultMargin, 0, 0
                )
                it.layoutParams = param
            }
        }
        // Runs again now that the button exists, so its visibility matches the editor count.
        refreshChildren()

    }

    companion object {
        const val ZERO = 0
    }
}
