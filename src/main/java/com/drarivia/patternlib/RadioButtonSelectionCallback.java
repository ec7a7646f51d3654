/*
 * Callback that receives the CareRadioButton reported as selected.
 */
package com.drarivia.patternlib;

public interface RadioButtonSelectionCallback {
    public void onSelected(CareRadioButton radioButton);
}
