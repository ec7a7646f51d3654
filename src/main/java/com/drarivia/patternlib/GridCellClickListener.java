/*
 * Toggles one cell of the fragment's availability grid when the cell is clicked: it flips the
 * boolean at [row][column], redraws the cell's image and has the fragment refresh its icons.
 */
package com.drarivia.patternlib;

import android.view.View;
import android.widget.ImageView;

public final class GridCellClickListener implements View.OnClickListener {
    public final int row;
    public final int column;
    public final ImageView imageView;
    public final AvailabilityFragment grid;

    public GridCellClickListener(AvailabilityFragment availabilityFragment, int row, int column, ImageView imageView) {
        this.grid = availabilityFragment;
        this.row = row;
        this.column = column;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        boolean[][] availability = this.grid.availability;
        int row = this.row;
        int column = this.column;
        boolean selected = availability[row][column];
        // XOR with true inverts the flag, so false becomes true and true becomes false.
        availability[row][column] = true ^ selected;
        this.imageView.invalidate();
        this.grid.refreshIcons();
    }
}
