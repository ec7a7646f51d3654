/*
 * Callback that receives a popover together with a button type.
 */
package com.drarivia.patternlib;

public interface ResultListener2 {
   void onResult(PopoverView popover, ButtonType buttonType);
}
