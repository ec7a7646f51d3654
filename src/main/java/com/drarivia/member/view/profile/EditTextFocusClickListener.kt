/*
 * On click, focuses the text field, moves the cursor after any existing text and asks the activity
 * to show the keyboard.
 */
package com.drarivia.member.view.profile

import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import android.widget.EditText
import app.base.BaseActivity as CareContext

internal class EditTextFocusClickListener(val editText: EditText, val activity : CareContext) : OnClickListener {
    override fun onClick(v: View?) {
        val handler = Handler()
        // Posting runs the block on the current thread's looper after the click handling returns,
        // rather than inside it.
        handler.post {
            editText.requestFocus()
            // Move pointer to the end of previous text.
            if (!TextUtils.isEmpty(editText.text.toString())) editText.setSelection(editText.text.toString().length)
            activity.showKeyboard(editText)
        }
    }
}
