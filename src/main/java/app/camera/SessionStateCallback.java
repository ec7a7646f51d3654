/*
 * Finishes camera2 session setup for CameraVideoFragment by storing the configured session on the
 * fragment and starting its preview; any mode other than 0 also posts an ActionRunnable to the UI
 * thread.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;

import client.api.Logger2;

public final class SessionStateCallback extends CameraCaptureSession.StateCallback
{
	public final int             mode;
	public final CameraVideoFragment fragment;

	public SessionStateCallback(CameraVideoFragment fragment, int mode)
	{
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onConfigured(CameraCaptureSession cameraCaptureSession)
	{
		final int          mode     = this.mode;
		final CameraVideoFragment creator  = fragment;
		switch (mode)
		{
		case 0:
			// The session is stored before startPreview, which works on the fragment's fields.
			creator.captureSession = cameraCaptureSession;
			CameraVideoFragment.startPreview(creator);
			break;

		default:
			creator.captureSession = cameraCaptureSession;
			CameraVideoFragment.startPreview(creator);
			// The follow-up action runs on the UI thread because this callback arrives on the
			// camera's handler thread.
			creator.getActivity().runOnUiThread(new ActionRunnable(this, 0));
			break;

		}
	}

	@Override
	public void onConfigureFailed(CameraCaptureSession cameraCaptureSession)
	{
		// On failure the session is not stored; both modes only log.
		switch (this.mode)
		{
		case 0:
			Logger2.log("CameraVideoFragment","onConfigureFailed: Failed ");
			break;

		default:
			Logger2.log("CameraVideoFragment","onConfigureFailed: Failed");
			break;
		}
	}
}
