package com.drarivia.sdk.careui.common

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import org.json.JSONObject

/**
 * A dialog drawn from the JSON its argument jsonToLoad holds: the title, then the values of the first body's layout
 * views, each unless its visibility is false; its button runs [actionListener].
 */
class JsonDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val json = JSONObject(arguments?.getString("jsonToLoad") ?: "{}")
        val views = json.optJSONArray("body")?.optJSONObject(0)?.optJSONObject("layout")?.optJSONArray("views")
        val lines = (0 until (views?.length() ?: 0)).mapNotNull { views!!.optJSONObject(it) }
            .filter { it.optBoolean("visibility", true) }
            .map { it.optString("value") }
        return AlertDialog.Builder(requireActivity())
            .setTitle(json.optString("title"))
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok) { _, _ -> actionListener?.invoke() }
            .create()
    }

    companion object {
        /** What the dialog's button does; the last one set wins. */
        @JvmStatic
        var actionListener: (() -> Unit)? = null
    }
}
