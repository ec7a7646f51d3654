package ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A popover shown from the bottom of the screen; each popover inflates its own content. */
abstract class BasePopover : BottomSheetDialogFragment() {
    abstract fun inflateContent(layoutInflater: LayoutInflater, parent: ViewGroup?): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateContent(inflater, container)
}
