/*
 * Uploads one local file to S3 on a background thread using a signed POST form, then drives the
 * shared upload queue kept by AmazonS3Helper. Before execute, the caller fills the public fields:
 * the form values, the UploadParams that performs the transfer, and the listener whose helper and
 * payload point back to the queue. doInBackground builds the form fields and retries
 * UploadParams.uploadToS3 up to four times. That method reports progress through reportProgress,
 * which arrives in onProgressUpdate on the main thread. onPostExecute maps the result code to an
 * UploadState, records it, manages the retry alarm, starts the next queued upload and, on success,
 * calls the redirect URL.
 */
package videoupload;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.webkit.MimeTypeMap;

import com.drarivia.common.amazons3.AmazonS3AlarmReceiver;

import app.attribute.result.RequestQueue;
import app.attribute.result.ServerRequest;
import tasks.UploadCallbackState;
import app.resources.AppContextHolder;
import app.member.ApiResponseHandler;
import app.member.ConsoleMode;
import app.resources.CareBaseApplication;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class AmazonUploadTask extends AsyncTask<Void, Long, Integer> {
	public String acl;
	public UploadCallbackState listener;
	public String accessKeyId;
	/**
	 * The connection type the upload may use; isNetworkAllowed compares it against the device's
	 * live connections.
	 */
	public NetworkType networkPolicy;
	public String host;
	public String signature;
	/**
	 * The last progress value shown on the 0 to 80 transfer scale; it is passed to onPaused when
	 * the task pauses.
	 */
	public int progress;
	public String policy;
	public UploadState state;
	public String filePath;
	/**
	 * Matched against pendingEvents entries so that onPostExecute removes this task from the
	 * running list.
	 */
	public int uploadId;
	public String successRedirect;
	public UploadParams uploader;
	public String keyPrefix;

	/**
	 * WiMAX, mobile and high-priority mobile all count as mobile data; with no active network the
	 * result is false.
	 */
	public static boolean isMobileConnected() {
		ConnectivityManager connManager = (ConnectivityManager) CareBaseApplication.application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null &&
				(networkInfo.getType() == ConnectivityManager.TYPE_WIMAX ||
						networkInfo.getType() == ConnectivityManager.TYPE_MOBILE ||
						networkInfo.getType() == ConnectivityManager.TYPE_MOBILE_HIPRI) &&
				networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isWifiConnected() {
		ConnectivityManager connManager = (ConnectivityManager) CareBaseApplication.application.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
		if (networkInfo != null &&
				networkInfo.getType() == ConnectivityManager.TYPE_WIFI &&
				networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Checks live connectivity against networkPolicy. For example, policy ANY with only Wi-Fi up
	 * gives true, while a NONE policy always gives false.
	 */
	public final boolean isNetworkAllowed() {
		boolean hasWifi = isWifiConnected();
		boolean hasMobile = isMobileConnected();
		if (networkPolicy == NetworkType.ANY) {
			if (hasWifi || hasMobile) {
				return true;
			}
			return false;
		} else if (networkPolicy == NetworkType.WIFI) {
			return hasWifi;
		} else if (networkPolicy == NetworkType.MOBILE_DATA) {
			return hasMobile;
		}
		return false;
	}

	/**
	 * Runs before each upload attempt. For each network that is down and could serve the policy,
	 * it calls the matching pause method. With ANY and only Wi-Fi up, pauseOnMobile runs but does
	 * not pause, because Wi-Fi still satisfies the policy.
	 */
	public final void pauseIfUnavailable() {
		boolean hasWifi = isWifiConnected();
		boolean hasMobile = isMobileConnected();
		if (networkPolicy == NetworkType.ANY) {
			if (!hasWifi) {
				pauseOnWifi();
			}
			if (!hasMobile) {
				pauseOnMobile();
			}
		} else if (networkPolicy == NetworkType.WIFI) {
			if (!hasWifi) {
				pauseOnWifi();
			}
		} else if (networkPolicy == NetworkType.MOBILE_DATA) {
			if (!hasMobile) {
				pauseOnMobile();
			}
		}
	}

	@Override
	public final Integer doInBackground(Void... voidArray) {
		int status = 1;
		HashMap<String, String> parameterMap = new HashMap<String, String>();

		// The key is keyPrefix plus the text after the last slash, e.g. prefix "v/" and path
		// "/a/b/clip.mp4" give "v/clip.mp4"; a path with no slash is used whole because
		// lastIndexOf returns -1.
		String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
		String fileKeyName = keyPrefix + fileName;
		String ext = MimeTypeMap.getFileExtensionFromUrl(filePath);
		// This is null for an unknown extension; the form then carries the text null as the
		// content type.
		String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
		File frontFile = new File(filePath);
		long fileSize = frontFile.length();

		parameterMap.put("key", fileKeyName);
		parameterMap.put("AWSAccessKeyId", accessKeyId);
		parameterMap.put("policy", policy);
		parameterMap.put("signature", signature);
		parameterMap.put("acl", acl);
		parameterMap.put("Content-Type", mimeType);
		parameterMap.put("success_action_redirect", successRedirect);
		// 0 means success and 2 cancelled; any other status is retried
		for (int attempts = 0; attempts < 4; attempts++) {
			SentryFileInputStream fis = null;
			try {
				pauseIfUnavailable();
				// A fresh stream is opened on each attempt because uploadToS3 reads and may close
				// it; the finally block closes it in every case.
				fis = new SentryFileInputStream(frontFile);
				status = uploader.uploadToS3(host, parameterMap, fis, fileSize, this, fileKeyName, mimeType);
			} catch (Exception e) {
				// uploadToS3 wraps every error in a RuntimeException, so any failure becomes
				// status 1 and is retried. For example, three failures then a success return 0;
				// four failures return 1.
				status = 1;
			} finally {
				if (fis != null) {
					try {
						fis.close();
					} catch (IOException ioe) {
						ioe.printStackTrace();
					}
				}
			}
			if (status == 0 || status == 2) {
				break;
			}
		}
		return status;
	}

	@Override
	public final void onPostExecute(Integer result) {
		Integer results = result;
		super.onPostExecute(results);
		// Everything below runs only while a listener is set; the payload task's listener is
		// cleared once the outcome is recorded.
		if (listener != null) {
			state = UploadState.UPLOAD_TO_AMAZON_S3_FAILED;
			if (results.intValue() == 2) {
				state = UploadState.UPLOAD_TO_AMAZON_S3_CANCELLED;
			} else if (results.intValue() == 0) {
				state = UploadState.UPLOAD_TO_AMAZON_S3_SUCCEEDED;
			}
			UploadCallbackState cb = listener;
			int id = uploadId;
			String path = filePath;
			UploadState uploadState = state;
			String redir = uploader.redirectUrl;

			AmazonS3Helper helper = (AmazonS3Helper) cb.helper;
			Context applicationContext = CareBaseApplication.application.getApplicationContext();
			ConnectivityReceiver receiver = helper.connectivityReceiver;
			// The registered flag keeps the receiver from being unregistered twice, which Android
			// rejects with an exception.
			if (receiver.registered) {
				receiver.registered = false;
				applicationContext.unregisterReceiver(receiver);
			}
			AmazonS3Helper resultHelper = (AmazonS3Helper) cb.helper;
			// The outcome and redirect URL are stored first, so the failed-upload check and the
			// next-upload search below see this task's final state.
			AmazonS3Helper.updateUpload(resultHelper, resultHelper.uploads, path, uploadState, redir, -1L, NetworkType.WIFI);
			((AmazonUploadTask) cb.payload).listener = null;

			// Drop this task from the running tasks
			ArrayList<AmazonUploadTask> tasks = ((AmazonS3Helper) cb.helper).pendingEvents;
			// Removal happens on a copy and the loop breaks straight after, so iteration never
			// continues over a changed list; the original list is then refilled from the copy.
			if (tasks != null && tasks.size() > 0) {
				ArrayList<AmazonUploadTask> list = new ArrayList<>();
				list.addAll(tasks);
				for (AmazonUploadTask task : list) {
					if (task.uploadId == id) {
						list.remove(task);
						break;
					}
				}
				tasks.clear();
				tasks.addAll(list);
			}

			// A retry alarm is kept only while some upload has failed
			ArrayList<UploadItem> entries = ((AmazonS3Helper) cb.helper).uploads;
			boolean hasFailedUpload = false;
			if (entries != null) {
				for (UploadItem entry : entries) {
					if (entry.state == UploadState.UPLOAD_TO_AMAZON_S3_FAILED) {
						hasFailedUpload = true;
						break;
					}
				}
			}
			Context alarmContext = CareBaseApplication.application.getApplicationContext();
			Intent alarmIntent = new Intent(alarmContext, AmazonS3AlarmReceiver.class);
			alarmIntent.putExtra("AmazonS3AlarmExpiryType", 2100);
			AlarmManager alarmManager = (AlarmManager) alarmContext.getSystemService(Context.ALARM_SERVICE);
			// FLAG_NO_CREATE only looks up an alarm already set with request code 3100 and this
			// intent, so any old alarm is cancelled whether or not a new one follows.
			PendingIntent existingAlarm = PendingIntent.getBroadcast(alarmContext, 3100, alarmIntent,
					PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
			if (existingAlarm != null) {
				alarmManager.cancel(existingAlarm);
				existingAlarm.cancel();
			}
			if (hasFailedUpload) {
				AlarmManager retryAlarmManager = (AlarmManager) alarmContext.getSystemService(Context.ALARM_SERVICE);
				PendingIntent retryAlarm = PendingIntent.getBroadcast(alarmContext, 3100, alarmIntent,
						PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
				// This is an inexact, non-waking alarm: it first fires after 60 seconds, then
				// roughly every 15 minutes, while any upload is still failed.
				retryAlarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 60000L, 900000L,
						retryAlarm);
			}

			// Start the next upload that has not started yet
			AmazonS3Helper queueHelper = (AmazonS3Helper) cb.helper;
			ConsoleMode nextType = ConsoleMode.NONE;
			NetworkType nextNetwork = NetworkType.NONE;
			ArrayList<UploadItem> queued = queueHelper.uploads;
			if (queued != null && queued.size() > 0) {
				String nextPath = null;
				long nextDuration = 0L;
				// The first NOT_STARTED entry in list order is the one chosen.
				for (UploadItem entry : queued) {
					if (entry.state == UploadState.UPLOAD_TO_AMAZON_S3_NOT_STARTED) {
						nextNetwork = entry.networkType;
						nextPath = entry.filePath;
						nextType = entry.mediaSource;
						nextDuration = entry.videoDuration;
						break;
					}
				}
				// Concurrency is capped. A new upload starts only with fewer than two pending
				// tasks and fewer than two active uploads, and only if the entry has a media
				// source and a network type other than NONE.
				if (queueHelper.pendingEvents.size() < 2 && nextPath != null && nextType != ConsoleMode.NONE && queueHelper.activeUploads < 2 && nextNetwork != NetworkType.NONE) {
					queueHelper.uploadVideo(nextPath, nextNetwork, nextType, nextDuration);
				}
			}

			if (uploadState == UploadState.UPLOAD_TO_AMAZON_S3_SUCCEEDED) {
				AmazonS3Helper successHelper = (AmazonS3Helper) cb.helper;
				// 90 marks the stage after the file transfer, which ends at 80, while the redirect
				// URL is being called.
				successHelper.notifyProgress(90, id, path);
				RequestQueue queue = CareBaseApplication.application.getBackgroundTask();
				UploadCallbackState callbackState = new UploadCallbackState();
				callbackState.helper = successHelper;
				callbackState.tag = path;
				callbackState.position = id;
				callbackState.payload = redir;
				Uri uri = Uri.parse(redir);
				ServerRequest request = new ServerRequest();
				request.method = 0;
				request.params = new ArrayList<>();
				request.responseBody = "";
				// A relative redirect is joined to the app's base URL; an absolute one is used as
				// it is.
				request.initialize(1, uri.isAbsolute() ? uri.toString() : AppContextHolder.getBaseUrl() + uri.toString());
				request.send(queue, new ApiResponseHandler(callbackState, 6));
			} else {
				// Failures and cancellations go straight to the helper's state notification
				// without any server request.
				AmazonS3Helper.notifyUploadState((AmazonS3Helper) cb.helper, path, uploadState, id, -1L);
			}
		}
	}

	/**
	 * The flag set on uploader gates its wait loops. The task state changes only when the live
	 * check finds no connection the policy allows.
	 */
	public final void pauseOnWifi() {
		uploader.wifiUnavailable = true;
		if (!isNetworkAllowed()) {
			state = UploadState.UPLOAD_TO_AMAZON_S3_PAUSED;
			if (listener != null) {
				listener.onPaused(progress, filePath);
			}
		}
	}

	public final void pauseOnMobile() {
		uploader.mobileUnavailable = true;
		if (!isNetworkAllowed()) {
			state = UploadState.UPLOAD_TO_AMAZON_S3_PAUSED;
			if (listener != null) {
				listener.onPaused(progress, filePath);
			}
		}
	}

	/**
	 * A public bridge so UploadParams can publish progress from the worker thread; the values
	 * arrive in onProgressUpdate on the main thread.
	 */
	public final void reportProgress(Long... progressValue) {
		publishProgress(progressValue);
	}

	/**
	 * Runs on the main thread before the worker starts. It tells every registered listener the
	 * upload began and saves STARTED for the matching entry.
	 */
	@Override
	public final void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			state = UploadState.UPLOAD_TO_AMAZON_S3_STARTED;
			AmazonS3Helper helper = (AmazonS3Helper) listener.helper;
			int id = listener.position;
			ArrayList<UploadListener> listeners = helper.listeners;
			String path = filePath;
			if (listeners != null) {
				// Listeners are called on a copy, so one that adds or removes listeners during its
				// callback does not disturb this loop.
				ArrayList<UploadListener> copy = new ArrayList<>();
				copy.addAll(listeners);
				for (UploadListener uploadListener : copy) {
					uploadListener.onUploadStarted(id, path);
				}
			}
			ArrayList<UploadItem> entries = ((AmazonS3Helper) listener.helper).uploads;
			UploadItem entry = AmazonS3Helper.findUpload(path, entries);
			if (entry != null) {
				entry.state = UploadState.UPLOAD_TO_AMAZON_S3_STARTED;
			}
			// Saving happens even when no entry matches the path.
			AmazonS3Helper.saveStates(entries);
		}
	}

	@Override
	public final void onProgressUpdate(Long... progressValue) {
		Long progressUpdate = progressValue[0];
		super.onProgressUpdate(progressValue);
		if (listener != null) {
			state = UploadState.UPLOAD_TO_AMAZON_S3_IN_PROGRESS;
			// The Long is converted through its decimal text; a value outside int range would
			// throw NumberFormatException.
			progress = Integer.valueOf(String.valueOf(progressUpdate));
			AmazonS3Helper helper = (AmazonS3Helper) listener.helper;
			String path = filePath;
			helper.notifyProgress(progress, listener.position, path);
			ArrayList<UploadItem> entries = ((AmazonS3Helper) listener.helper).uploads;
			UploadItem entry = AmazonS3Helper.findUpload(path, entries);
			if (entry != null) {
				entry.state = UploadState.UPLOAD_TO_AMAZON_S3_IN_PROGRESS;
			}
			// States are saved on every progress update, so each step rewrites the stored list.
			AmazonS3Helper.saveStates(entries);
		}
	}
}
