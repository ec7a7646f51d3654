package sheets

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A bottom sheet that builds its own content: its subclass (the bio pop-over) inflates and sets up its view in
 * setupDialog, on the material bottom-sheet dialog.
 */
open class BaseBottomSheet : BottomSheetDialogFragment()
