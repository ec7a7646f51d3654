package com.drarivia.common;

import android.view.View;

/**
 * Holder of the text block builder's inflated layout, which TextBlockBuilderView creates and fills.
 */
public final class TextBlockBuilder {
    public View view;
}
