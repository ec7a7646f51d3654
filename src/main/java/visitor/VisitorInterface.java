package visitor;

/**
 * The app-wide object the add-photo screen is injected with (AddPhotoActivity.visitorInterface);
 * the screen only holds it. The application component provides it unscoped (a new one per
 * injection), as its second provider.
 */
public interface VisitorInterface {
}
