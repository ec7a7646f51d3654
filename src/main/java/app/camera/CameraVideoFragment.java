/*
 * Records video with the Camera2 API and shows the preview in an AutoFitTextureView. onResume
 * starts a background HandlerThread, then opens the camera at once or, through
 * surfaceTextureListener, once the texture exists. openCamera picks the camera from the USE_FFC
 * argument, chooses video and preview sizes and opens the device under cameraOpenCloseLock.
 * startRecordingVideo prepares the MediaRecorder and builds one capture session that feeds both
 * the preview and recorder surfaces; startPreview sends the repeating request and
 * stopRecordingVideo ends it. The public fields are state shared with the callback classes, and
 * onPause tears everything down under the same lock before stopping the thread.
 */
package app.camera;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.res.DismissAnimationListener;
import app.res.ViewIds;
import client.api.Logger2;
import com.drarivia.common.media.AutoFitTextureView;
import logging.ErrorLogger;
import sorting.SizeComparator;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class CameraVideoFragment extends Fragment{
	/**
	 * Both tables are keyed by Surface.ROTATION_* values and read in setUpMediaRecorder:
	 * ORIENTATIONS when sensorOrientation is 90 and INVERSE_ORIENTATIONS when it is 270. For
	 * example, ROTATION_90 gives a hint of 0 for a 90-degree sensor and 180 for a 270-degree one.
	 */
	public static final SparseIntArray ORIENTATIONS = new SparseIntArray();
	public static final SparseIntArray INVERSE_ORIENTATIONS = new SparseIntArray();
	private static final String LOG_TAG = "CameraVideoFragment";

	// Display rotation to recorder orientation hint, for sensors mounted at 90 and at 270 degrees
	static{
		ORIENTATIONS.append(Surface.ROTATION_0,90);
		ORIENTATIONS.append(Surface.ROTATION_90,0);
		ORIENTATIONS.append(Surface.ROTATION_180,270);
		ORIENTATIONS.append(Surface.ROTATION_270,180);
		INVERSE_ORIENTATIONS.append(Surface.ROTATION_90,180);
		INVERSE_ORIENTATIONS.append(Surface.ROTATION_270,0);
		INVERSE_ORIENTATIONS.append(Surface.ROTATION_0,270);
		INVERSE_ORIENTATIONS.append(Surface.ROTATION_180,90);
	}


    /**
     * Set in onViewCreated, so it is null until the view exists; onResume and startRecordingVideo
     * both dereference it.
     */
    public AutoFitTextureView textureView;
	/**
	 * Chosen in openCamera by chooseVideoSize and used as the target aspect ratio for previewSize.
	 * The recorder's own frame size comes from the 480P profile instead.
	 */
	public Size videoSize;
	/**
	 * Created on each openCamera, configured by setUpMediaRecorder, reset by stopRecordingVideo,
	 * and released and nulled in onPause.
	 */
	public MediaRecorder mediaRecorder;
	/**
	 * Closed and nulled before a new recording session is built and again in onPause; startPreview
	 * and stopRecordingVideo act on it.
	 */
	public CameraCaptureSession captureSession;
	public CameraDevice cameraDevice;
	/**
	 * Runs on the looper of backgroundThread and is passed to createCaptureSession and
	 * setRepeatingRequest, so those callbacks run off the main thread. It is valid only between
	 * onResume and onPause.
	 */
	public Handler backgroundHandler;
	/**
	 * Given to the texture view in onResume when its surface is not yet available.
	 */
	public final PreviewTextureListener surfaceTextureListener = new PreviewTextureListener(this);
	public Size previewSize;
	public HandlerThread backgroundThread;
	/**
	 * Read from the camera characteristics in openCamera. setUpMediaRecorder picks its orientation
	 * table from it, and a value other than 90 or 270 sets no hint.
	 */
	public Integer sensorOrientation;
	/**
	 * Rebuilt from TEMPLATE_RECORD in startRecordingVideo with both surfaces as targets;
	 * startPreview sets auto control mode on it and repeats it.
	 */
	public CaptureRequest.Builder previewBuilder;
	/**
	 * Holds one permit, so an open and a close never overlap. openCamera takes it and returns it
	 * itself only on its failure paths, while onPause blocks until it can take it.
	 */
	public final Semaphore cameraOpenCloseLock = new Semaphore(1);
	public boolean isRecordingVideo;
	public File videoFile;
	public boolean isPreviewing;
	/**
	 * Passed to CameraManager.openCamera, which delivers the device's open, disconnect and error
	 * events to it.
	 */
	public final DeviceStateCallback stateCallback = new DeviceStateCallback(this);

	/** A fragment for the front (useFrontCamera) or back camera at the given recording resolution. */
	public static CameraVideoFragment newInstance(final boolean useFrontCamera, final int resolution){
		final CameraVideoFragment fragment = new CameraVideoFragment();
		final Bundle args = new Bundle();
		// These keys must match what openCamera reads; USE_FFC picks the lens facing.
		args.putBoolean("USE_FFC", useFrontCamera);
		args.putInt("resolution", resolution);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Keeps a size only if its aspect matches aspectRatio in integer arithmetic and both sides
	 * reach the requested width and height, then returns the least of those by SizeComparator(5).
	 * If none qualify, it returns the greatest of the others, which may have a different aspect.
	 * Example with aspectRatio 1920x1080 and a 1000x700 view: 1280x720 passes because
	 * 1280*1080/1920 = 720, while 1440x1080 fails the aspect test because 1440*1080/1920 = 810.
	 */
	public static Size chooseOptimalSize(final Size[] choices,final int width,final int height,final Size aspectRatio){
		final List<Size> bigEnough = new ArrayList<>();
		final List<Size> notBigEnough = new ArrayList<>();
		final int w = aspectRatio.getWidth();
		final int h = aspectRatio.getHeight();
		for(final Size option : choices){
			if(option.getHeight() == option.getWidth()*h/w && option.getWidth() >= width && option.getHeight() >= height){
				bigEnough.add(option);
			} else{
				notBigEnough.add(option);
			}
		}
		if(bigEnough.size() > 0){
			return Collections.min(bigEnough,new SizeComparator(5));
		} else if(notBigEnough.size() > 0){
			return Collections.max(notBigEnough,new SizeComparator(5));
		} else{
			Logger2.log(LOG_TAG,"Couldn't find any suitable preview size");
			return choices[0];
		}
	}

	/**
	 * Prefers an exact 1920x1080 size, then the first 4:3 size that is at most 1080 wide, tested
	 * in integer arithmetic. For example, 960x720 passes because 720*4/3 = 960, while 1440x1080 is
	 * too wide. Otherwise it falls back to the last entry, so the array order decides the result.
	 */
	public static Size chooseVideoSize(final Size[] choices){
		for(final Size size : choices){
			if(1920 == size.getWidth() && 1080 == size.getHeight()){
				return size;
			}
		}
		for(final Size size : choices){
			if(size.getWidth() == size.getHeight()*4/3 && size.getWidth() <= 1080){
				return size;
			}
		}
		Logger2.log(LOG_TAG,"Couldn't find any suitable video size");
		return choices[choices.length - 1];
	}

	/** Returns the first camera id with the given lens facing, or the first id if none matches. */
	private static String findCameraId(final CameraManager manager,final int facing) throws CameraAccessException{
		final String[] ids = manager.getCameraIdList();
		for(final String id : ids){
			final Integer lens = manager.getCameraCharacteristics(id).get(CameraCharacteristics.LENS_FACING);
			// A camera that reports no LENS_FACING is skipped, and the Integer is unboxed for the
			// comparison.
			if(lens != null && lens == facing){
				return id;
			}
		}
		// If no camera has the wanted facing, the first listed camera is returned, so a front
		// request on a device without a front camera opens whichever camera is listed first.
		return ids[0];
	}


	/**
	 * Builds the matrix that maps the preview buffer onto a view of viewWidth by viewHeight, and
	 * does nothing until the view, previewSize and activity all exist. openCamera calls it once
	 * the sizes are chosen.
	 */
	public final void configureTransform(final int viewWidth,final int viewHeight){

		final Activity activity = getActivity();
		if(null == textureView || null == previewSize || null == activity){
			return;
		}
		final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		final Matrix matrix = new Matrix();
		final RectF viewRect = new RectF(0,0,viewWidth,viewHeight);
		// Width and height are swapped here, so a 1920x1080 preview gives a rectangle 1080 wide
		// and 1920 high.
		final RectF bufferRect = new RectF(0,0,previewSize.getHeight(),previewSize.getWidth());
		final float centerX = viewRect.centerX();
		final float centerY = viewRect.centerY();
		if(Surface.ROTATION_90 == rotation || Surface.ROTATION_270 == rotation){
			bufferRect.offset(centerX - bufferRect.centerX(),centerY - bufferRect.centerY());
			matrix.setRectToRect(viewRect,bufferRect,Matrix.ScaleToFit.FILL);
			// Takes the larger of the two ratios so the preview covers the whole view, cropping
			// rather than leaving empty bars.
			final float scale = Math.max(viewHeight/(float) previewSize.getHeight(),viewWidth/(float) previewSize.getWidth());
			matrix.postScale(scale,scale,centerX,centerY);
			// rotation - 2 gives -1 for ROTATION_90 and 1 for ROTATION_270, so the buffer turns by
			// -90 or 90 degrees.
			matrix.postRotate(90*(rotation - 2),centerX,centerY);
		}

		final double videoRatio = 1.0*previewSize.getWidth()/previewSize.getHeight();
		// The division is done in double, so a portrait view such as 1080/1920 keeps its fraction.
		final double viewRatio = 1.0*viewWidth/viewHeight;
		final float scaleX = 1;
		// Example: a 1920x1080 preview gives a videoRatio of about 1.778. On a 1080x1920 view,
		// viewRatio is 0.5625 and scaleY is 1.0; on a 1080x1800 view, viewRatio is 0.6 and scaleY
		// is about 1.067, which stretches the height.
		final float scaleY = (float) (videoRatio*viewRatio);

		// setScale replaces the whole matrix, so it is applied only when no rotation and fill were
		// set above.
		if(Surface.ROTATION_90 != rotation && Surface.ROTATION_270 != rotation){
			matrix.setScale(scaleX,scaleY);
		}

		textureView.setTransform(matrix);
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,final ViewGroup container,final Bundle savedInstanceState){
        // Inflates with no parent, so layout parameters from container are not applied to the root
        // view.
        return inflater.inflate(DismissAnimationListener.fragment_camera2_video_capture, null);
	}

	/**
	 * Picks the camera, chooses the video and preview sizes, sizes the view, then opens the device
	 * with stateCallback. The lock is taken here and is released in this method only when the
	 * device is not opened.
	 */
	public final void openCamera(final int width,final int height){
		final Activity activity = getActivity();
		if(null == activity || activity.isFinishing()){
			return;
		}
		final CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
		try{
			// Waits up to 2500 ms. On timeout, this plain RuntimeException is not one of the
			// caught types, so it leaves the method without a permit held.
			if(!cameraOpenCloseLock.tryAcquire(2500,TimeUnit.MILLISECONDS)){
				throw new RuntimeException("Time out waiting to lock camera opening.");
			}
			final String cameraId;
			// "USE_FFC" selects a front-facing camera, otherwise a back-facing one is chosen;
			// getArguments must be non-null.
			if(getArguments().getBoolean("USE_FFC")){
				cameraId = findCameraId(manager,CameraMetadata.LENS_FACING_FRONT);
			} else{
				cameraId = findCameraId(manager,CameraMetadata.LENS_FACING_BACK);
			}


			// Choose the sizes for camera preview and video recording
			final CameraCharacteristics characteristics = manager.getCameraCharacteristics(cameraId);
			final StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
			// Stored for setUpMediaRecorder, which chooses the orientation hint from it.
			sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
			if(map == null){
				throw new RuntimeException("Cannot get available preview/video sizes");
			}
			// The video size is chosen first because the preview search uses it as the aspect
			// ratio to match.
			videoSize = chooseVideoSize(map.getOutputSizes(MediaRecorder.class));
			previewSize = chooseOptimalSize(map.getOutputSizes(SurfaceTexture.class),width,height,videoSize);

			// In portrait the preview's sides are swapped before the view is sized, so a 1920x1080
			// preview gives the view a 1080:1920 ratio.
			if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE){
				textureView.setAspectRatio(previewSize.getWidth(),previewSize.getHeight());
			} else{
				textureView.setAspectRatio(previewSize.getHeight(),previewSize.getWidth());
			}
			configureTransform(width,height);
			// A new recorder is made on each open; onPause releases it.
			mediaRecorder = new MediaRecorder();
			// Without the CAMERA permission this releases the lock and returns, leaving the camera
			// unopened.
			if(ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.CAMERA)!=PackageManager.PERMISSION_GRANTED){
				cameraOpenCloseLock.release();
				return;
			}
			// With a null handler, the state callbacks run on the calling thread's looper. On
			// success the permit stays taken here, and stateCallback receives the device.
			manager.openCamera(cameraId,stateCallback,null);
		} catch(final CameraAccessException e){
			Logger2.log(LOG_TAG,"openCamera: Cannot access the camera.");
			ErrorLogger.report(e);
			cameraOpenCloseLock.release();
		}catch(final NullPointerException e){
			Logger2.log(LOG_TAG,"Camera2API is not supported on the device.");
			ErrorLogger.report(e);
			cameraOpenCloseLock.release();
		} catch(final InterruptedException e){
			ErrorLogger.report(e);
			throw new RuntimeException("Interrupted while trying to lock camera opening.");
		}
	}

	/**
	 * Configures mediaRecorder for one MPEG-4 recording and prepares it; startRecordingVideo calls
	 * it before taking the recorder's surface. It does nothing when the fragment is detached.
	 * MediaRecorder needs this order: sources, then output format, then file, size, rates and
	 * encoders, then prepare.
	 */
	public final void setUpMediaRecorder() throws IOException{
		final Activity activity = getActivity();
		if(null == activity){
			return;
		}
		mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
		mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		// Recordings go into a careAndroidVideo folder under the shared Movies directory.
		final File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),"careAndroidVideo");
		// If the directory cannot be created, videoFile is null, the recorder is reset and an
		// IOException is thrown.
		if(!video.exists() && !video.mkdirs()){
			videoFile = null;
			mediaRecorder.reset();
			throw new IOException("Cannot create video directory");
		} else{
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss",Locale.getDefault());
			final String timestamp = dateFormat.format(new Date());
			// The name is VID_, then the local time in yyyyMMdd_HHmmss form, then .mp4, so two
			// recordings started within the same second share a path.
			videoFile = new File(video.getPath() + File.separator + "VID_" + timestamp + ".mp4");
		}

		mediaRecorder.setOutputFile(videoFile.getAbsolutePath());
		// Frame rate, frame size and bit rates come from the 480P camcorder profile, not from
		// videoSize.
		final CamcorderProfile profile = CamcorderProfile.get(CamcorderProfile.QUALITY_480P);
		mediaRecorder.setVideoFrameRate(profile.videoFrameRate);
		mediaRecorder.setVideoSize(profile.videoFrameWidth,profile.videoFrameHeight);
		mediaRecorder.setVideoEncodingBitRate(profile.videoBitRate);
		mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
		mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		mediaRecorder.setAudioEncodingBitRate(profile.audioBitRate);
		mediaRecorder.setAudioSamplingRate(profile.audioSampleRate);

		// The hint uses the display rotation at the moment of preparation; any sensor orientation
		// other than 90 or 270 leaves the hint unset.
		final int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
		if(sensorOrientation == 90){
			mediaRecorder.setOrientationHint(ORIENTATIONS.get(rotation));
		} else if(sensorOrientation == 270){
			mediaRecorder.setOrientationHint(INVERSE_ORIENTATIONS.get(rotation));
		}
		mediaRecorder.prepare();
	}

	@Override
	public void onResume(){
		super.onResume();
		backgroundThread = new HandlerThread("CameraBackground");
		backgroundThread.start();
		backgroundHandler = new Handler(backgroundThread.getLooper());
		// If the surface already exists, for example when returning from a pause, the camera opens
		// now; otherwise surfaceTextureListener is installed to handle the surface once it
		// appears.
		if(textureView.isAvailable()){
			openCamera(textureView.getWidth(),textureView.getHeight());
		} else{
			textureView.setSurfaceTextureListener(surfaceTextureListener);
		}
	}

	@Override
	public void onPause(){
		try{
			cameraOpenCloseLock.acquire();
			if(null != captureSession){
				captureSession.close();
				captureSession = null;
			}
			if(null != cameraDevice){
				cameraDevice.close();
				cameraDevice = null;
			}
			if(null != mediaRecorder){
				mediaRecorder.release();
				mediaRecorder = null;
			}
		} catch(final InterruptedException e){
			throw new RuntimeException("Interrupted while trying to lock camera closing.");
		} finally{
			cameraOpenCloseLock.release();
		}
		// quitSafely lets queued messages run before the looper stops, and join waits for the
		// thread to end before the fields are cleared; an interrupt leaves them set.
		backgroundThread.quitSafely();
		try{
			backgroundThread.join();
			backgroundThread = null;
			backgroundHandler = null;
		} catch(final InterruptedException e){
			ErrorLogger.report(e);
			e.printStackTrace();
		}
		super.onPause();
	}

	/**
	 * Needs an open device, an available texture and a chosen preview size; otherwise it does
	 * nothing.
	 */
	public final void startRecordingVideo(){
		if(null == cameraDevice || !textureView.isAvailable() || null == previewSize){
			return;
		}
		try{
			// Any existing session is closed because a session's output surfaces are fixed when it
			// is created, and recording needs a new set.
			if(null != captureSession){
				captureSession.close();
				captureSession = null;
			}
			// Must run before mediaRecorder.getSurface, which is valid only after prepare. An
			// IOException here, such as from an uncreatable folder, is caught below and no session
			// is created.
			setUpMediaRecorder();
			final SurfaceTexture texture = textureView.getSurfaceTexture();
			// Sets the texture buffer to previewSize so the preview stream matches the size chosen
			// in openCamera.
			texture.setDefaultBufferSize(previewSize.getWidth(),previewSize.getHeight());
			previewBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
			final List<Surface> surfaces = new ArrayList<>();
			final Surface previewSurface = new Surface(texture);
			surfaces.add(previewSurface);
			// Each surface is both in the session's output list and a target of the request,
			// because Camera2 rejects a request target that is not among the session's outputs.
			previewBuilder.addTarget(previewSurface);
			final Surface recorderSurface = mediaRecorder.getSurface();
			surfaces.add(recorderSurface);
			previewBuilder.addTarget(recorderSurface);
			// Session events go to SessionStateCallback with code 1 on backgroundHandler.
			final SessionStateCallback callback = new SessionStateCallback(this, 1);
			cameraDevice.createCaptureSession(surfaces,callback,backgroundHandler);

		} catch(final CameraAccessException | IOException e){
			e.printStackTrace();
		}
	}

	/**
	 * Static so callbacks can drive it by passing the fragment. It sets auto control mode on
	 * previewBuilder and repeats that request, which streams to every target the builder holds,
	 * preview and recorder alike. It needs previewBuilder and captureSession to be set, and checks
	 * only cameraDevice.
	 */
	public static void startPreview(final CameraVideoFragment fragment){
		if(null == fragment.cameraDevice){
			return;
		}
		try{
			fragment.previewBuilder.set(CaptureRequest.CONTROL_MODE,CameraMetadata.CONTROL_MODE_AUTO);
			fragment.captureSession.setRepeatingRequest(fragment.previewBuilder.build(),null,fragment.backgroundHandler);
		} catch(final CameraAccessException e){
			e.printStackTrace();
		}
	}

	/**
	 * Stops the repeating request and drops in-flight captures before stopping the recorder, so no
	 * frames reach its surface after stop. reset returns the recorder to idle so
	 * setUpMediaRecorder can configure it again.
	 */
	public final void stopRecordingVideo(){
		isRecordingVideo = false;
		try{
			if(captureSession!=null){
				captureSession.stopRepeating();
				captureSession.abortCaptures();
			}
		} catch(CameraAccessException e){
			e.printStackTrace();
		}
		mediaRecorder.stop();
		mediaRecorder.reset();
	}

	@Override
	public void onViewCreated(final View view,final Bundle savedInstanceState){
		// The only place textureView is set; onResume relies on this having run first.
		textureView = view.findViewById(ViewIds.textureView);
	}

}
