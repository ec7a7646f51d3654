/*
 * Single-method interface for any object that can supply a Uri.
 */
package analytics;

import android.net.Uri;

public interface UriProvider {
    Uri getUri();
}
