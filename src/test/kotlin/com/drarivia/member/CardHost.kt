package com.drarivia.member

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.robolectric.Robolectric

/** A profile card under test: the view [make] builds, shown by this fragment in a new activity. */
class CardHost(private val make: (Context) -> View) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View =
        make(requireContext())

    companion object {
        /** The card, its host fragment (which the card's pop-overs and events hang on) and the activity. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> show(make: (Context) -> V): Triple<V, Fragment, FragmentActivity> {
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            val host = CardHost(make)
            activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
            return Triple(host.requireView() as V, host, activity)
        }
    }
}
