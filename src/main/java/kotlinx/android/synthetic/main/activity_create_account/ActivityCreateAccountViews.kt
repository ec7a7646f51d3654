/*
 * Gives an activity that shows the account-creation layout one extension property per view; each
 * read calls findViewById with the imported R's id and casts the result to the declared type, so
 * the ids must be in the activity's current content view.
 */
package kotlinx.android.synthetic.main.activity_create_account

import android.app.Activity
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.drarivia.android.careview.R
import com.google.android.material.textfield.TextInputLayout

/** The views of layout activity_create_account, as the screen that shows it names them. */
val Activity.toolbar: Toolbar get() = findViewById(R.id.toolbar)
val Activity.next: View get() = findViewById(R.id.next)
val Activity.parent_account: View get() = findViewById(R.id.parent_account)
val Activity.scroll: ScrollView get() = findViewById(R.id.scroll)
val Activity.hdyhau_parent: TextInputLayout get() = findViewById(R.id.hdyhau_parent)
val Activity.hdyhau: TextView get() = findViewById(R.id.hdyhau)
