package com.drarivia.core

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.drarivia.R

/**
 * The tiles of the type-of-care choice, one a kind of care; a tap asks the screen to show its seeker/provider
 * choice with the tile's picture.
 */
class AdapterRecyclerView(private val view: TypeOfCareSelectorContract.View) :
    RecyclerView.Adapter<AdapterRecyclerView.TileHolder>() {

    private val tiles = intArrayOf(
        R.drawable.childcare_selector,
        R.drawable.seniorcare_selector,
        R.drawable.specialneeds_selector,
        R.drawable.petcare_selector,
        R.drawable.housekeeping_selector,
        R.drawable.tutorial_selector
    )

    class TileHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TileHolder =
        TileHolder(LayoutInflater.from(parent.context).inflate(R.layout.type_of_care_tile, parent, false) as ImageView)

    override fun onBindViewHolder(holder: TileHolder, position: Int) {
        val imageRes = tiles[position]
        holder.image.setImageResource(imageRes)
        holder.image.setOnClickListener { view.showCareDialog(imageRes) }
    }

    override fun getItemCount(): Int = tiles.size
}
