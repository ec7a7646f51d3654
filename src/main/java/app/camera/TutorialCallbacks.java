/*
 * Callbacks for skipping or closing a tutorial; TutorialController implements them.
 */
package app.camera;

public interface TutorialCallbacks
{
	public void onTutorialSkip();
	public void onTutorialClose();
}
