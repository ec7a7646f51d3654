/*
 * Holds what a thumbnail load needs: the image URIs, the cursor query source, a data fetcher and
 * the content resolver, all stored without checks.
 */
package app.thumbnail;

import android.content.ContentResolver;

import java.util.List;

import app.fetching.DataFetcher;

public final class ThumbnailRequest {
    public final CursorQuery source;
    public final DataFetcher fetcher;
    public final List uris;
    public final ContentResolver resolver;

    public ThumbnailRequest(List uris, CursorQuery source, DataFetcher fetcher, ContentResolver resolver) {
        this.source = source;
        this.fetcher = fetcher;
        this.resolver = resolver;
        this.uris = uris;
    }
}
