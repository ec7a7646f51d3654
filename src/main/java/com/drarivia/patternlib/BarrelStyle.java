package com.drarivia.patternlib;

/**
 * How a barrel picker is presented: NAVIGATION pickers belong to a form field and show its previous / next
 * buttons.
 */
public enum BarrelStyle {
    NAVIGATION
}
