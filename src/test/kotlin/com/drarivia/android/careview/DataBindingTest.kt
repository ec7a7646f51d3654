package com.drarivia.android.careview

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.resources.LayoutIds
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.drarivia.android.careview.HostRunner
import org.robolectric.RuntimeEnvironment

/**
 * Data binding through the app module's mapper chain (careview collects core, embedded, patternlib.hoopla
 * and sdk): none of them builds a binding, so a layout inflates without one and a tagged root is refused.
 */
@RunWith(HostRunner::class)
class DataBindingTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test fun hooplaHeaderInflatesWithoutBinding() {
        val binding: ViewDataBinding? =
            DataBindingUtil.inflate(LayoutInflater.from(context), LayoutIds.layout_top_header_beige, null, false)
        assertNull(binding)
    }

    @Test fun tagNoMapperKnowsIsRefused() {
        val root = FrameLayout(context).apply { tag = "layout/layout_top_header_beige_0" }
        val error = runCatching { DataBindingUtil.bind<ViewDataBinding>(root) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
    }
}
