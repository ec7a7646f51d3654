/*
 * Passes a WebView's file-chooser request to an activity result launcher. onShowFileChooser stores
 * the page's callback in filePathCallback, where the launcher's result handling can reach it, and
 * then launches the chooser intent built from the request's parameters.
 */
package webview2;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.activity.result.ActivityResultLauncher;

public final class FileChooserClient extends WebChromeClient {

    public final ActivityResultLauncher fileUploadLauncher;
    public ValueCallback filePathCallback;

    public FileChooserClient(ActivityResultLauncher fileUploadLauncher) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileUploadLauncher, "fileUploadLauncher");
        this.fileUploadLauncher = fileUploadLauncher;
    }

    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        if (fileChooserParams == null) {
            // With no parameters or no callback, returning false leaves the request to WebView's
            // default handling.
            return false;
        }
        if (valueCallback == null) {
            return false;
        }
        // Stored before launching, and a new request replaces an earlier callback that was never
        // answered.
        filePathCallback = valueCallback;
        Intent intent = fileChooserParams.createIntent();
        fileUploadLauncher.launch(intent);
        // Returning true tells WebView the callback will be invoked later with the chosen files.
        return true;
    }
}
