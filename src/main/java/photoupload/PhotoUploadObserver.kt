package photoupload

/** Hears the photo the member picked or took: its file path and whether the camera took it. */
fun interface PhotoUploadObserver {
    fun onComplete(photoPath: String?, fromCamera: Boolean)
}
