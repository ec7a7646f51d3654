/*
 * Performs the raw HTTPS multipart POST of one file to S3, and holds flags that other code sets to
 * pause, cancel or gate it. uploadToS3 opens a TLS socket, writes the headers and form fields,
 * streams the file in chunks of at most 4096 bytes, then reads the status line and takes the
 * redirect URL from a 303 reply. Before the body and between chunks, it waits in five-second
 * sleeps while paused or while isNetworkAllowed, driven by flags AmazonUploadTask sets, is true.
 * It returns 0 for 303, 1 for any other status and 2 when cancelled, and throws RuntimeException
 * on any error.
 */
package videoupload;

import android.os.Build;

import io.sentry.instrumentation.file.SentryFileInputStream;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Iterator;

import javax.net.SocketFactory;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import app.env.EnvironmentConfig;
import app.member.SessionState;
import app.resources.CareBaseApplication;

public final class UploadParams {
	/**
	 * With NONE, isNetworkAllowed leaves networkAllowed unchanged, so it stays false as first set.
	 */
	public NetworkType networkPolicy = NetworkType.NONE;
	public boolean networkAllowed;
	public boolean wifiUnavailable;
	public boolean mobileUnavailable;
	/**
	 * Only the wait loops read this flag, so a cancel takes effect before the headers, before the
	 * file bytes, or after a chunk.
	 */
	public boolean cancelled;
	public boolean paused;
	/**
	 * Set from the Location header of a 303 reply; onPostExecute reads it after a success.
	 */
	public String redirectUrl;

	/**
	 * Parts follow HashMap order. Each opens with a boundary line, the field name and a blank line
	 * before its value. The file part header comes last and ends in a blank line so the raw file
	 * bytes follow directly. A null value is written as the text null.
	 */
	public static String buildMultipartBody(HashMap parameterMap, String fileName, String mimeType) {
		StringBuffer sbuf = new StringBuffer();
		Iterator<String> keys = parameterMap.keySet().iterator();
		String key, value;
		while (keys.hasNext()) {
			key = keys.next();
			value = (String) parameterMap.get(key);
			sbuf.append("-------------------------******\r\n");
			sbuf.append("Content-Disposition: form-data; name=\"");
			sbuf.append(key);
			sbuf.append("\"\r\n\r\n");
			sbuf.append(value);
			sbuf.append("\r\n");
		}
		sbuf.append("-------------------------******\r\n");
		sbuf.append("Content-Disposition: form-data; name=\"file\"; filename=\"");
		sbuf.append(fileName);
		sbuf.append("\"\r\n");
		sbuf.append("Content-Type: ").append(mimeType).append("\r\n\r\n");
		return sbuf.toString();
	}

	/**
	 * The result depends only on the unavailable flags, not on the device. For example, with WIFI
	 * it is true once wifiUnavailable is set; with ANY it is true only when both flags are set.
	 */
	public final boolean isNetworkAllowed() {
		if (networkPolicy == NetworkType.ANY) {
			if (wifiUnavailable && mobileUnavailable) {
				networkAllowed = true;
			} else {
				networkAllowed = false;
			}
		} else if (networkPolicy == NetworkType.WIFI) {
			if (wifiUnavailable) {
				networkAllowed = true;
			} else {
				networkAllowed = false;
			}
		} else if (networkPolicy == NetworkType.MOBILE_DATA) {
			if (mobileUnavailable) {
				networkAllowed = true;
			} else {
				networkAllowed = false;
			}
		}
		return this.networkAllowed;
	}

	/**
	 * On cancellation and after the last chunk, the stream is closed here; the caller also closes
	 * it in its finally block.
	 */
	public final int uploadToS3(String host, HashMap<String, String> parameterMap, SentryFileInputStream inputStream, long fileSize, AmazonUploadTask task, String fileName, String mimeType) {
		OutputStream outputStream = null;
		BufferedReader inReader = null;
		Socket socket = null;

		String boundary = "-------------------------******";
		int result;

		try {
			// Wait until uploading may go on; 2 is returned when cancelled
			while (true) {
				outputStream = null;
				inReader = null;
				socket = null;

				// The wait ends only when not paused and isNetworkAllowed is false; cancellation
				// is checked on both paths.
				if (!paused && !isNetworkAllowed()) {
					if (cancelled) {
						inputStream.close();
						return 2;
					}
					break;
				}
				if (cancelled) {
					inputStream.close();
					return 2;
				}
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			// Resets the shown progress to 0 at the start of each attempt.
			task.reportProgress(0L);

			String formDataForm = buildMultipartBody(parameterMap, fileName, mimeType);
			String endBoundary = "\r\n" + boundary + "--\r\n";
			long reqestContentLength = formDataForm.length() + 37 + fileSize;

			String domain = host;
			if (domain.startsWith("https://")) {
				domain = domain.substring(8);
			}

			SocketFactory factory = SSLSocketFactory.getDefault();

			socket = factory.createSocket(domain, 443);
			// The default verifier checks that the certificate matches the host; a mismatch
			// throws, and the attempt counts as failed.
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(domain, ((SSLSocket) socket).getSession())) {
				throw new SSLPeerUnverifiedException("Hostname not verified: " + domain);
			}
			socket.setKeepAlive(true);
			outputStream = socket.getOutputStream();
			inReader = new BufferedReader(new InputStreamReader(socket.getInputStream()));

			SessionState session = (SessionState) SessionState.getInstance();
			// Header lines end in bare newlines and a blank line. Content-Length must equal all
			// bytes written after them: the form text, the file and the closing boundary.
			String requestLine = String.format(
					 "POST / HTTP/1.1\n"
					+"Host: %s\n"
					+"X-Care.com-AuthToken:%s\n"
					+"X-Care.com-APIKey:%s\n"
					+"X-Care.com-AppVersion:%s\n"
					+"X-Care.com-OS:android\n"
					+"X-Care.com-OSVersion:%s\n"
					+"X-Care.com-AppBuildNr:%s\n"
					+"Accept: */*\n"
					+"Keep-Alive: 30000\n"
					+"Connection: keep-alive\n"
					+"Content-Type: multipart/form-data; boundary=-----------------------******\n"
					+"Content-Length: %s\n"
					+"\n",
					domain,
					session.authToken,
					((EnvironmentConfig) CareBaseApplication.application.getAnalytics().config).cdnUrl,
					CareBaseApplication.getVersionName(),
					android.os.Build.VERSION.SDK_INT,
					CareBaseApplication.getVersionCode(),
					Long.toString(reqestContentLength));

			outputStream.write(requestLine.getBytes());
			outputStream.write(formDataForm.getBytes());

			// A second wait after the headers and form fields, before any file bytes are sent.
			while (true) {
				if (!paused && !isNetworkAllowed()) {
					if (cancelled) {
						inputStream.close();
						outputStream.flush();
						return 2;
					}
					break;
				}
				if (cancelled) {
					inputStream.close();
					outputStream.flush();
					return 2;
				}
				try {
					Thread.sleep(5000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			int bytesRead, bytesAvailable, bufferSize;
			bytesAvailable = inputStream.available();
			// The chunk size follows available(), capped at 4096 bytes.
			bufferSize = Math.min(bytesAvailable, 4096);
			byte[] buffer = new byte[bufferSize];
			bytesRead = inputStream.read(buffer, 0, bufferSize);
			long totalProgress = bytesRead;
			// Maps bytes read onto 0..80 with integer division, e.g. 4096 of 10000 bytes gives
			// 80*4096/10000 = 32. A fileSize of 0 throws ArithmeticException, and the attempt ends
			// as a failure.
			int mappedTotalProgress = Math.round(80 * totalProgress / fileSize);
			task.reportProgress((long) mappedTotalProgress);

			// Track progress upload
			while (bytesRead > 0) {
				outputStream.write(buffer, 0, bytesRead);
				// A wait after every chunk lets a pause or cancel take effect partway through the
				// file.
				while (true) {
					if (!paused && !isNetworkAllowed()) {
						if (cancelled) {
							inputStream.close();
							outputStream.flush();
							return 2;
						}
						break;
					}
					if (cancelled) {
						inputStream.close();
						outputStream.flush();
						return 2;
					}
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}

				bytesAvailable = inputStream.available();
				bufferSize = Math.min(bytesAvailable, 4096);
				bytesRead = inputStream.read(buffer, 0, bufferSize);
				totalProgress += bytesRead;
				mappedTotalProgress = Math.round(80 * totalProgress / fileSize);
				task.reportProgress((long) mappedTotalProgress);
			}

			inputStream.close();
			// The closing boundary, with its trailing dashes, ends the form body after the file
			// bytes.
			outputStream.write(endBoundary.getBytes());
			outputStream.flush();

			String responseLine;
			responseLine = inReader.readLine();
			// Success is judged only by 303 in the status line, which S3 sends when
			// success_action_redirect is set.
			if (!responseLine.contains("303")) {
				result = 1;
			} else {
				// Read headers until the redirect location or the end of the headers
				while (true) {
					responseLine = inReader.readLine();
					// A blank line ends the headers, so a 303 without a Location header still
					// returns 0 and leaves redirectUrl unchanged.
					if (responseLine == null || responseLine.equals("")) {
						break;
					}
					if (responseLine.contains("Location")) {
						// Keeps the URL from its scheme onward and drops the header name before
						// it.
						int startIndex = responseLine.indexOf("https://");
						if (startIndex == -1) {
							startIndex = responseLine.indexOf("http://");
						}
						redirectUrl = responseLine.substring(startIndex);
						break;
					}
				}
				result = 0;
			}
		} catch (Exception e) {
			e.toString();
			throw new RuntimeException("Amazon S3 request upload failed");
		} finally {
			// Close errors are ignored, so they cannot replace the result or the exception already
			// set.
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (Exception e) {
				}
			}
			if (inReader != null) {
				try {
					inReader.close();
				} catch (Exception e) {
				}
			}
			if (socket != null) {
				try {
					socket.close();
				} catch (Exception e) {
				}
			}
		}
		// 80 is reported only when the call completes without an error or a cancel; onPostExecute
		// sets the progress above it.
		task.reportProgress(80L);
		return result;
	}
}
