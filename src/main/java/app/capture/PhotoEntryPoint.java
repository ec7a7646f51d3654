package app.capture;

/**
 * The injector of the add-photo screen that its activity component gives; InjectorListener fills
 * AddPhotoActivity's members through it.
 */
public interface PhotoEntryPoint {
}
