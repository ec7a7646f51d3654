package sk

/** Hears that the posted-job confirmation (and its photo step) is done. */
interface PostedConfirmationListener {
    fun onAddPhotoCompleted()
}
