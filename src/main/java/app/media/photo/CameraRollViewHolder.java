/*
 * Holds one camera-roll grid cell's root view; adds no state or behaviour.
 */
package app.media.photo;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CameraRollViewHolder extends RecyclerView.ViewHolder {
    public CameraRollViewHolder(final View view) {
        super(view);
    }
}
