/*
 * Reacts to camera2 device state changes for a CameraVideoFragment, storing the opened device on
 * the fragment and building a preview session on the fragment's texture. Each callback releases
 * the fragment's open/close lock, so whoever waits on it can proceed once the device opens,
 * disconnects or fails. On errors the device is closed, the fragment's reference cleared, and the
 * hosting activity finished.
 */
package app.camera;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.view.Surface;

import java.util.Collections;

public final class DeviceStateCallback extends CameraDevice.StateCallback
{
	public final CameraVideoFragment fragment;

	public DeviceStateCallback(CameraVideoFragment cameraVideoFragment)
	{
		this.fragment = cameraVideoFragment;
	}

	@Override
	public void onOpened(CameraDevice cameraDevice)
	{
		fragment.cameraDevice = cameraDevice;
		// The session is requested before the lock is released and before the transform is applied
		// to the current view size.
		createPreviewSession(cameraDevice);
		fragment.cameraOpenCloseLock.release();
		if (null != fragment.textureView)
		{
			fragment.configureTransform(fragment.textureView.getWidth(), fragment.textureView.getHeight());
		}
	}

	private void createPreviewSession(CameraDevice cameraDevice)
	{
		// Without an available texture or a chosen preview size there is nowhere to render, so no
		// session is made.
		if (null == cameraDevice || !fragment.textureView.isAvailable() || null == fragment.previewSize)
		{
			return;
		}

		try
		{
			// Any earlier session is closed first so only one session holds the device.
			if (null != fragment.captureSession)
			{
				fragment.captureSession.close();
				fragment.captureSession = null;
			}

			SurfaceTexture texture = fragment.textureView.getSurfaceTexture();
			// The texture buffer takes the preview size so the camera output matches what
			// configureTransform scales.
			texture.setDefaultBufferSize(fragment.previewSize.getWidth(),
										 fragment.previewSize.getHeight());

			fragment.previewBuilder =
				fragment.cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);

			final Surface surface = new Surface(texture);
			fragment.previewBuilder.addTarget(surface);

			// Mode 0 tells SessionStateCallback this is a plain preview session; callbacks run on
			// the fragment's background handler.
			fragment.cameraDevice.createCaptureSession(
				Collections.singletonList(surface),
				new SessionStateCallback(fragment, 0), fragment.backgroundHandler);
		}
		catch (CameraAccessException e)
		{
			e.printStackTrace();
			cameraDevice.close();
			fragment.cameraDevice = null;
			Activity activity = fragment.getActivity();
			if (activity != null)
			{
				activity.finish();
			}
		}
	}

	@Override
	public void onDisconnected(CameraDevice cameraDevice)
	{
		fragment.cameraOpenCloseLock.release();
		// A disconnect only closes the device; unlike onError it leaves the activity running.
		cameraDevice.close();
		fragment.cameraDevice = null;
	}

	@Override
	public void onError(CameraDevice cameraDevice, int error)
	{
		fragment.cameraOpenCloseLock.release();
		cameraDevice.close();
		fragment.cameraDevice = null;

		Activity activity = fragment.getActivity();
		if (activity != null)
		{
			activity.finish();
		}
	}

}
