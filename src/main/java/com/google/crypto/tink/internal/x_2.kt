package com.google.crypto.tink.internal

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import o3.l0_2

/** The navigation controller of a nav host fragment, as the booking screens call it. */
class x_2(private val controller: NavController) {

    /** Goes to the destination with the arguments and options. */
    fun g(destinationId: Int, args: Bundle?, navOptions: l0_2) {
        controller.navigate(destinationId, args, navOptions.options)
    }

    /** Goes back from the current destination; false when there is none to go back from. */
    fun j(): Boolean = controller.popBackStack()

    companion object {
        /** The controller of the nav host fragment (or of the fragment's nav host). */
        @JvmStatic
        fun y(fragment: Fragment): x_2 = x_2(NavHostFragment.findNavController(fragment))
    }
}
