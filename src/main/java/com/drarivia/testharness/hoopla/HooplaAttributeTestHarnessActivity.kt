/*
 * Loads a JSON attribute framework bundled in the app's assets and shows its first page in an
 * AttributeTestHarnessFragment placed in an overlay container. The init block installs an
 * UnderOverLayoutAnimator as behaviour. getContentHost exposes it as a ContentHost, and onCreate
 * uses it to set up the layout after the theme and super.onCreate. The asset is read line by line
 * into one string, parsed into AttributePages from its "data" object, and the fragment is
 * committed before its page is assigned.
 */
package com.drarivia.testharness.hoopla

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.attribute.AttributeTestHarnessFragment
import com.drarivia.testharness.patternlib.TestHarnessBaseActivity as BaseActivity2
import app.capture.UnderOverLayoutAnimator
import app.resources.CareBaseApplication
import app.ui.resources.ContentHost
import app.ui.resources.StyleRes
import com.drarivia.sdk.models.AttributePages
import org.json.JSONObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

class HooplaAttributeTestHarnessActivity : BaseActivity2() {

    /**
     * Runs at construction, so behaviour is already set when onCreate calls setupLayout on it.
     */
    init {
        behaviour = UnderOverLayoutAnimator(this, 1)
    }

    fun getContentHost(): ContentHost {
        // Casts the stored behaviour, so this throws ClassCastException if behaviour is ever
        // replaced by something that is not a ContentHost.
        return behaviour as ContentHost
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the theme is in place before the base class's onCreate
        // runs.
        setTheme(StyleRes.HooplaTheme_FreshBackdrop)

        super.onCreate(savedInstanceState)

        behaviour.setupLayout(this)

        val b = StringBuilder()

        val app = CareBaseApplication.instance
        val context = app.getApplicationContext()

        var attributeFrameworkStream: InputStream? = null
        var attributeFrameworkStreamReader: InputStreamReader? = null
        var attributeFrameworkReader: BufferedReader? = null
        try {
            attributeFrameworkStream = context.getResources().getAssets().open("hoopla_attribute_framework.json")
            attributeFrameworkStreamReader = InputStreamReader(attributeFrameworkStream)
            attributeFrameworkReader = BufferedReader(attributeFrameworkStreamReader)

            var line: String? = null
            do {
                // readLine drops line terminators, so lines are joined with no separator; JSON
                // parsing is unaffected because newlines are only whitespace between tokens.
                line = attributeFrameworkReader.readLine()
                if (line == null) {
                    break
                }
                b.append(line)
            } while (true)
        } catch (e: IOException) {
            // A read failure empties the buffer, so JSONObject below receives an empty string and
            // throws JSONException.
            b.setLength(0)
        } finally {
            try {
                attributeFrameworkStreamReader?.close()
                attributeFrameworkStream?.close()
                attributeFrameworkReader?.close()
            } catch (e: IOException) {
                b.setLength(0)
            }
        }

        val jsonString = b.toString()
        val attributeJson = JSONObject(jsonString)
        // getJSONObject throws JSONException when the top-level object has no "data" object.
        val dataJson = attributeJson.getJSONObject("data")
        val pages = AttributePages(dataJson)

        val TAG = "fragment"
        val fragment = AttributeTestHarnessFragment()

        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(ContentHost.findOverlayContainer(this).getId(), fragment, TAG)
        // commit only schedules the transaction, so the fragment is attached later on the main
        // thread.
        transaction.commit()
        ContentHost.findOverlayContainer(this).setVisibility(View.VISIBLE)

        val page = pages.mAttributePages.get(0)
        if (page != null) {
            // Because the commit is still pending, this page is set before the fragment is
            // attached.
            fragment.mAttributePage = page
        }
    }


    companion object {
        /**
         * Starts the activity from another Activity with no extras.
         */
        fun start(from: Activity) {
            val intent = Intent(from, HooplaAttributeTestHarnessActivity::class.java)
            from.startActivity(intent)
        }
    }
}
