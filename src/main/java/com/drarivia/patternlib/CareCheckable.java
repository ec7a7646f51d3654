package com.drarivia.patternlib;

import android.view.View;

/** A pattern-library control that is checked or not (CareCheckBox) and tells its taps. */
public interface CareCheckable {
    boolean getState();

    void setState(boolean state);

    void setOnClickListener(View.OnClickListener listener);
}
