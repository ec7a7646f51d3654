/*
 * Lists the file paths of the device's MediaStore images or videos as a grid of thumbnails for a
 * RecyclerView. The constructor runs one ContentResolver query on the calling thread, over videos
 * or images depending on isVideo, and fills items before the first bind; for videos it also
 * collects durations and sizes. onCreateViewHolder inflates one ImageView cell per holder, and
 * onBindViewHolder loads the path at the bound position into it. It also attaches a
 * PhotoClickListener that gets the position, the image view, the holder and this adapter.
 */
package app.media.photo;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.res.DismissAnimationListener;
import app.res.ViewIds;
import app.vision.FaceChecker;

import io.sentry.d3_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;


import kotlin.io.CloseableKt;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class CameraRollAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every onCreateViewHolder call, so it holds the binding of the most recently
     * created cell only.
     */
    public d3_2 binding;
    public final Context context;
    public final boolean isVideo;
    /**
     * Whole seconds per video, added only for rows whose duration column is non-null.
     */
    public final ArrayList videoDurations = new ArrayList();
    /**
     * One Size per video row, built from the width and height columns.
     */
    public final ArrayList<Size> videoSizes = new ArrayList<>();
    public final AtomicBoolean loaded = new AtomicBoolean(false);
    public final boolean selectable;
    /**
     * String file paths taken from the _data column; its size is the item count.
     */
    public List items = new ArrayList();

    public CameraRollAdapter(final Context context, final boolean isVideo, final boolean selectable) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.isVideo = isVideo;
        this.selectable = selectable;
        List paths;
        if (isVideo) {
            final Uri external_CONTENT_URI = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(external_CONTENT_URI, "EXTERNAL_CONTENT_URI");
            final List list = new ArrayList();
            final String[] array = { "_data", "bucket_display_name", "duration", "width", "height" };
            // A null cursor keeps the loop below from running, so items ends up empty.
            final Cursor query = context.getContentResolver().query(external_CONTENT_URI, array, null, null, null);
            Integer value;
            if (query != null) {
                value = query.getColumnIndexOrThrow("_data");
            }
            else {
                value = null;
            }
            if (query != null) {
                // The index is discarded; the call only makes the query fail with an exception if
                // the column is missing.
                query.getColumnIndexOrThrow("bucket_display_name");
            }
            while (query != null && query.moveToNext() && value != null) {
                final String path = query.getString(value);
                list.add(path);
                final String string = query.getString(query.getColumnIndex("duration"));
                if (string != null) {
                    // Duration comes in milliseconds and integer division truncates, so "65432"
                    // becomes 65 seconds; a non-numeric value throws NumberFormatException.
                    this.videoDurations.add(Integer.parseInt(string) / 1000);
                }
                final int width = query.getInt(query.getColumnIndex("width"));
                final int height = query.getInt(query.getColumnIndex("height"));
                this.videoSizes.add(new Size(width, height));
            }
            if (query != null) {
                query.close();
            }
            paths = list;
        }
        else {
            final int defaultFlag = FaceChecker.DEFAULT_FLAG;
            final Uri external_CONTENT_URI2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(external_CONTENT_URI2, "EXTERNAL_CONTENT_URI");
            final String[] array2 = { "_data", "bucket_display_name" };
            final Cursor query2 = context.getContentResolver().query(external_CONTENT_URI2, array2, null, null, null);
            final ArrayList list2 = new ArrayList();
            // A null cursor here also yields an empty list.
            if (query2 != null) {
                try {
                    final int dataColumn = query2.getColumnIndexOrThrow("_data");
                    query2.getColumnIndexOrThrow("bucket_display_name");
                    while (query2.moveToNext()) {
                        final String path = query2.getString(dataColumn);
                        list2.add(path);
                    }
                }
                catch (Throwable e) {
                    // Close the cursor before the failure propagates
                    CloseableKt.closeFinally(query2, e);
                    throw e;
                }
                // Closes the cursor on the normal path once every row has been read.
                CloseableKt.closeFinally(query2, null);
            }
            // Copies the collected paths into a read-only Kotlin list.
            paths = CollectionsKt.toList(list2);
        }
        this.items = paths;
        // Tells any attached RecyclerView to rebind from the new item list.
        this.notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int n) {
        // The cast requires holders created by onCreateViewHolder below.
        final CameraRollViewHolder cameraRollViewHolder = (CameraRollViewHolder)holder;
        final View view = cameraRollViewHolder.itemView;
        final ImageView imageView = (ImageView)view.findViewById(ViewIds.image_view);
        // Items are cast to String; position n must be below getItemCount.
        com.bumptech.glide.e_2.loadImage(view.getContext(), (String)this.items.get(n), imageView);
        // A new listener is set on every bind, replacing the one from the holder's previous
        // position.
        view.setOnClickListener(new PhotoClickListener(n, imageView, cameraRollViewHolder, this));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // The layout root must itself be an ImageView; the casts below fail otherwise.
        final View inflate = LayoutInflater.from(recyclerView.getContext()).inflate(DismissAnimationListener.camera_roll_image, recyclerView, false);
        if (inflate == null) {
            throw new NullPointerException("rootView");
        }
        this.binding = new d3_2((ImageView)inflate, 17, (ImageView)inflate);
        final d3_2 binding = this.binding;
        if (binding != null) {
            final ImageView imageView = (ImageView)binding.A;
            Intrinsics.checkNotNullExpressionValue(imageView, "getRoot(...)");
            return new CameraRollViewHolder(imageView);
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }
}
