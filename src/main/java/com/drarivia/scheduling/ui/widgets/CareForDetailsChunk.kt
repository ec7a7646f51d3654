/*
 * Defines a vertical block of detail lines for children or pets, placed after the content inflated
 * from pet_details_chunk. Each line comes from single_text_line_item as a CareForDetailLineItem.
 * The line is given a label and a divider flag, rendered, and appended. The setters only append
 * lines, so calling one twice adds a second set.
 */
package com.drarivia.scheduling.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.drarivia.scheduling.lead.data.CatModel
import com.drarivia.scheduling.lead.data.ChildModel
import com.drarivia.scheduling.lead.data.DogModel
import com.drarivia.scheduling.lead.data.PetModel
import common.R
import scheduling.R as LayoutR

class CareForDetailsChunk(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        // Attaching to this puts pet_details_chunk's views first, ahead of every detail line added
        // later.
        LayoutInflater.from(context).inflate(LayoutR.layout.pet_details_chunk, this, true)
    }

    /**
     * Any non-zero top adds a margin_normal top margin, and 0 adds none. Callers pass a list index
     * so the first entry sits flush.
     */
    private fun addDetailLine(label: String, top: Int, showDivider: Boolean) {
        val petDetailsLine = LayoutInflater.from(context)
            .inflate(LayoutR.layout.single_text_line_item, this, false) as CareForDetailLineItem
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = if (top != 0)
            resources.getDimensionPixelSize(R.dimen.margin_normal)
        else 0

        petDetailsLine.label = label
        petDetailsLine.showDivider = showDivider
        petDetailsLine.render()

        addView(petDetailsLine, params)
    }

    fun setChildDetailsChunk(childrenList: List<ChildModel>) {
        for ((index, child) in childrenList.withIndex()) {
            // lastDogId holds the last index of childrenList, whatever the list contains.
            val lastDogId = childrenList.size - 1
            // With three children, indexes 0 and 1 get dividers and index 2 does not. Indexes 1
            // and 2 get the top margin.
            addDetailLine("Age: ${child.ageInMonths} months", index, (index != lastDogId))
        }
    }

    fun setPetDetailsChunkForBooking(petList: List<PetModel>) {
        for ((petIndex, pet) in petList.withIndex()) {
            //Name display
            addDetailLine("Name: ${pet.name}", petIndex, false)
            // Dogs get four lines and cats get three. Any other PetModel gets only the name line,
            // and that line never has a divider.
            if (pet is DogModel) {
                //Breed display
                addDetailLine("Dog breed: ${pet.breed}", 0, false)
                // Age display
                addDetailLine("Age: ${pet.dogAge.toDisplayString()}", 0, false)
                //Size Display
                addDetailLine(
                    "Size: ${pet.size.toDisplayString()}",
                    0,
                    petIndex != petList.size - 1
                )
            }
            if (pet is CatModel) {
                //Breed display
                addDetailLine("Cat breed: ${pet.breed}", 0, false)
                // Age display
                addDetailLine(
                    "Age: ${pet.catAge.toDisplayString()}",
                    0,
                    petIndex != petList.size - 1
                )
            }
        }
    }
}
