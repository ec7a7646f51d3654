/*
 * Four kinds of button: positive, negative, link and secondary call to action.
 */
package com.drarivia.patternlib;

public enum ButtonType {
   POSITIVE,
   NEGATIVE,
   LINK,
   SECONDARY_CTA;
}
