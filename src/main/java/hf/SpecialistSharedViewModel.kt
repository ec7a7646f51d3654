package hf

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the specialist request's confirmation step (the navigation compiler's generated args, written by
 * hand): the step is opened without any.
 */
class SpecialistSharedViewModel : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpecialistSharedViewModel = SpecialistSharedViewModel()
    }
}
