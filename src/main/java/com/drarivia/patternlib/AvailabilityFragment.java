/*
 * Shows a 7×7 grid of cells backed by the availability array, which outlives configuration changes
 * through a retained instance and the saved-state bundle. onCreate restores the array and mode
 * from the bundle. onCreateView inflates the grid and attaches a click listener to every cell
 * container. When state was restored, onResume re-applies the mode to each container, and that
 * also redraws every icon from the array. refreshIcons turns the array into images, choosing a
 * check, top, middle or bottom icon from each cell's vertical neighbours, and it and onResume need
 * rootView, which is set only at the end of onCreateView.
 */
package com.drarivia.patternlib;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;

import androidx.fragment.app.Fragment;

public class AvailabilityFragment extends Fragment
{

    /**
     * Indexed [column][row], as refreshIcons reads it: the first index picks one of the seven
     * per-column image ids (sunday_text to saturday_text), the second the row layout_1 to
     * layout_7. onCreate may replace each inner array with the one read from the bundle.
     */
    public final boolean[][] availability = new boolean[7][7];
    /**
     * Root of the inflated grid; null until the first onCreateView finishes, which that method
     * also uses to detect a retained instance.
     */
    public View rootView;
    /**
     * Saved as its integer value; reset to EDIT_MODE for a new view unless restored.
     */
    public Mode mode = Mode.EDIT_MODE;
    /**
     * True when onCreate read a saved bundle or the instance was retained with a view; onResume
     * re-applies the mode only when it is set.
     */
    public boolean restored;

    public AvailabilityFragment()
    {

    }

    /**
     * The coordinates reach GridCellClickListener in swapped order, yCoord before xCoord;
     * onCreateView passes the row as xCoord and the column index as yCoord.
     */
    public final void bindCell(final ImageView imageView, LinearLayout layout, final int xCoord, final int yCoord)
    {
        layout.setOnClickListener(new GridCellClickListener(AvailabilityFragment.this, yCoord, xCoord, imageView));
    }

    /**
     * COLLECT_MODE leaves the container's clickable flag as it was, VIEW_MODE turns it off and
     * EDIT_MODE on; every call then redraws the whole grid, not only this cell.
     */
    public final void applyMode(Mode mode, LinearLayout layout)
    {
        if (mode == Mode.VIEW_MODE || mode == Mode.EDIT_MODE)
        {
            layout.setClickable(mode == Mode.EDIT_MODE ? true : false);
        }

        refreshIcons();
    }

    public final void refreshIcons()
    {

        for (int i = 0; i < 7; i++)
        {
            ImageView mImageView;
            TableRow availabilityRow;
            for (int j = 0; j < 7; j++)
            {

                availabilityRow = rootView.findViewById(getResources().getIdentifier("layout_" + (j + 1), "id", getActivity().getPackageName()));

                switch (i)
                {
                    case 0:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.sunday_text);
                        break;
                    case 1:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.monday_text);
                        break;
                    case 2:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.tuesday_text);
                        break;
                    case 3:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.wednesday_text);
                        break;
                    case 4:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.thursday_text);
                        break;
                    case 5:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.friday_text);
                        break;
                    case 6:
                        mImageView = (ImageView) availabilityRow.findViewById(IdResources.saturday_text);
                        break;
                    default:
                        mImageView = null;
                        break;
                }

                // Base icon: a check for a set cell, resource id 0 for a clear one, which leaves
                // no image; the branches below replace the check when a vertical neighbour is also
                // set.
                if (availability[i][j] == true)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_check);
                }
                else
                {
                    mImageView.setImageResource(0);
                }

                // Shapes runs of set cells in a column: the first cell of a run gets the top icon,
                // inner cells the full icon, the last the bottom icon, and a set cell with no set
                // neighbour keeps the check. The j==0 and j==6 branches test only the neighbour
                // that exists and the others need 0<j<6, so no index leaves 0 to 6. Example: rows
                // 1 to 3 set give j=1 top, j=2 full, j=3 bottom.
                if (j == 0 && availability[i][j] == true && availability[i][j + 1] == true)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_top_filled);
                }
                else if (j > 0 && j < 6 && availability[i][j] == true && availability[i][j - 1] == false && availability[i][j + 1] == true)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_top_filled);
                }
                else if (j > 0 && j < 6 && availability[i][j] == true && availability[i][j - 1] == true && availability[i][j + 1] == true)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_complete_filled);
                }
                else if (j == 6 && availability[i][j] == true && availability[i][j - 1] == true)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_bottom_filled);
                }
                else if (j > 0 && j < 6 && availability[i][j] == true && availability[i][j - 1] == true && availability[i][j + 1] == false)
                {
                    mImageView.setImageResource(DrawableIds.ic_availability_bottom_filled);
                }


                mImageView.invalidate();
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // ...retain this fragment
        setRetainInstance(true);

        // A bundle means the fragment is being recreated; rows result_0 to result_6 are the ones
        // onSaveInstanceState wrote.
        if (savedInstanceState != null)
        {
            for (int i = 0; i < 7; i++)
            {
                availability[i] = savedInstanceState.getBooleanArray("result_" + i);
            }

            // Order must match Mode.getValue (0 view, 1 edit, 2 collect) because the saved int is
            // used as an index; a new Mode constant needs an entry here.
            final Mode[] modes = new Mode[]{Mode.VIEW_MODE, Mode.EDIT_MODE, Mode.COLLECT_MODE};
            mode = modes[savedInstanceState.getInt("mode")];
            restored = true;
        }
        else
        {
            restored = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState)
    {
        View result = inflater.inflate(LayoutIds.job_activity_availabilityl_fragment, viewGroup, false);

        // A retained instance making a new view (onCreate is not rerun) keeps its grid and mode.
        restored |= rootView != null;
        // Resets to EDIT_MODE unless a mode was restored in onCreate, which onResume then
        // applies.
        if (!restored)
        {
            mode = Mode.EDIT_MODE;
        }
        TableRow availabilityRow;
        ImageView mImageView;
        // For each row z, finds layout_(z+1) by name and binds its containers container_layout_1
        // to 7 to the matching column images, with z as xCoord and column 0 to 6 as yCoord.
        for (int z = 0; z < 7; z++)
        {
            availabilityRow = result.findViewById(getActivity().getResources().getIdentifier("layout_" + (z + 1), "id", getActivity().getPackageName()));

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.sunday_text);
            LinearLayout mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_1);
            bindCell(mImageView, mLinearLayout, z, 0);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.monday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_2);
            bindCell(mImageView, mLinearLayout, z, 1);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.tuesday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_3);
            bindCell(mImageView, mLinearLayout, z, 2);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.wednesday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_4);
            bindCell(mImageView, mLinearLayout, z, 3);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.thursday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_5);
            bindCell(mImageView, mLinearLayout, z, 4);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.friday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_6);
            bindCell(mImageView, mLinearLayout, z, 5);

            mImageView = (ImageView) availabilityRow.findViewById(IdResources.saturday_text);
            mLinearLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_7);
            bindCell(mImageView, mLinearLayout, z, 6);
        }

        // Set only after the restored check above, so the first view of a new instance is not
        // counted as retained.
        rootView = result;

        return result;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // A new instance skips this, so its containers keep their inflated clickable state and its
        // icons are not redrawn here.
        if (restored)
        {
            ImageView mImageView;
            LinearLayout mLayout;
            TableRow availabilityRow;
            Mode mode = this.mode;
            // Visits all 49 containers so each one's clickability follows the restored mode.
            for (int i = 0; i < 7; i++)
            {
                availabilityRow = rootView.findViewById(getResources().getIdentifier("layout_" + (i + 1), "id", getActivity().getPackageName()));


                mImageView = (ImageView) availabilityRow.findViewById(IdResources.sunday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_1);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.monday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_2);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.tuesday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_3);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.wednesday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_4);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.thursday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_5);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.friday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_6);
                applyMode(mode, mLayout);

                mImageView = (ImageView) availabilityRow.findViewById(IdResources.saturday_text);
                mLayout = (LinearLayout) availabilityRow.findViewById(IdResources.container_layout_7);
                applyMode(mode, mLayout);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        // Writes each column array under result_i and the mode as its integer, the keys and
        // encoding onCreate reads back.
        for (int i = 0; i < 7; i++)
        {
            outState.putBooleanArray("result_" + i, availability[i]);
        }
        outState.putInt("mode", mode.getValue());

        super.onSaveInstanceState(outState);
    }
}
