/*
 * Ties the preview TextureView's lifecycle to the fragment: the camera opens at the surface's size
 * once it exists, and size changes reapply the preview transform.
 */
package app.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

public final class PreviewTextureListener implements TextureView.SurfaceTextureListener
{
	public final CameraVideoFragment fragment;

	public PreviewTextureListener(CameraVideoFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height)
	{
		fragment.openCamera(width, height);
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height)
	{
		fragment.configureTransform(width, height);
	}

	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture texture)
	{
		// Returning true lets the TextureView release the SurfaceTexture itself.
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture texture)
	{

	}
}
