package com.drarivia.scheduling.ui.widgets

import android.view.ContextThemeWrapper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import care.model.DogAgeGroup
import care.model.DogSizeGroup
import com.drarivia.android.careview.HostRunner
import com.drarivia.scheduling.R
import com.drarivia.scheduling.lead.data.CatModel
import com.drarivia.scheduling.lead.data.DogModel
import no.CatAge
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/** A booking's pets as the care-for details list them: each pet's lines by its kind, a divider only after the last line of a pet that is not the last. */
@RunWith(HostRunner::class)
class CareForDetailsChunkTest {
    @Test fun dogThenCatLines() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.HooplaTheme)
        val chunk = CareForDetailsChunk(context, null)
        chunk.setPetDetailsChunkForBooking(listOf(
            DogModel("Lab", DogAgeGroup.ADULT, "Rex", DogSizeGroup.LARGE), CatModel("Tabby", CatAge.KITTEN, "Mo")))
        val lines = (0 until chunk.childCount).map { chunk.getChildAt(it) as CareForDetailLineItem }
        assertEquals(listOf("Name: Rex", "Dog breed: Lab", "Age: Adult", "Size: Large", "Name: Mo", "Cat breed: Tabby", "Age: Kitten"),
            lines.map { it.label })
        assertEquals(listOf(3), lines.indices.filter { lines[it].findViewById<View>(R.id.careForDetailsDivider).visibility == View.VISIBLE })
    }
}
