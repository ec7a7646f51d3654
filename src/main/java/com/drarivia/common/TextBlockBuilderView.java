/*
 * Wraps a layout inflated from text_block_builder_layout in a FrameLayout and exposes it both
 * directly and through a TextBlockBuilder instance whose view field holds the same View.
 */
package com.drarivia.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public final class TextBlockBuilderView extends FrameLayout {

  public final View blockView;
  public final TextBlockBuilder binding;

  public TextBlockBuilderView(Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    this.binding = new TextBlockBuilder();
    // Inflating with a null root ignores the layout root's own layout params, so the MATCH_PARENT
    // params passed to addView below decide its size.
    this.binding.view  = LayoutInflater.from(context).inflate(R.layout.text_block_builder_layout, null);

    this.blockView = binding.view;

    addView(blockView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

}
