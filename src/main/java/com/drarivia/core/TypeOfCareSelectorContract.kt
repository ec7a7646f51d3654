package com.drarivia.core

import android.content.Intent

/** The type-of-care choice (TypeOfCareSelectorActivity) and what acts on its choices. */
interface TypeOfCareSelectorContract {
    interface View {
        /** Asks whether the member looks for care or for a care job; imageRes is the tapped tile's picture. */
        fun showCareDialog(imageRes: Int)

        /** Opens the next screen. */
        fun navigate(intent: Intent)
    }

    interface Presenter {
        fun onSeekerSelected()

        fun onProviderSelected()

        fun onDialogClosed()
    }
}
