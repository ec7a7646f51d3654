/*
 * A clickable text span whose click action and link styling depend on kind, which is fixed by the
 * constructor. Kind 0 serves a LinkEnabledTextView, kind 1 a HooplaBanner, and kind 2 a Snackbar
 * with a callback. Both onClick and updateDrawState switch on kind and cast owner and payload to
 * the types that kind implies. A span built with objects of other types therefore throws a
 * ClassCastException on its first draw or click.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drarivia.patternlib.hoopla.HooplaBanner;
import com.drarivia.patternlib.hoopla.Snackbar;

public class LinkSpan extends ClickableSpan {
    /**
     * Any value other than 0 or 1 behaves as 2 in both switches.
     */
    public final int kind;

    public final Object payload;
    public final Object owner;

    /**
     *  kind == 0
     *  the owner is a {@link LinkEnabledTextView} instance,
     *   payload is the link to action upon.
     */
    public LinkSpan(LinkEnabledTextView owner, String payload) {
        this.kind = 0;
        this.owner = owner;
        this.payload = payload;
    }

    /**
     *  kind == 1
     *  the owner is the Context used to resolve the link colour,
     *   payload is the {@link HooplaBanner} whose link is published on click.
     *  kind == 2
     *  the owner is the {@link Snackbar},
     *   payload is the callback invoked with the clicked view.
     */
    public LinkSpan(Object payload, int kind, Object owner) {
        this.kind = kind;
        this.payload = payload;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                final LinkEnabledTextView linkEnabledTextView = (LinkEnabledTextView)this.owner;
                // Both listeners may be set. The no-argument one runs first, then the text
                // listener gets the view and the link string.
                if (linkEnabledTextView.linkClickListener != null) linkEnabledTextView.linkClickListener.onAction();
                if (linkEnabledTextView.textLinkClickListener != null) linkEnabledTextView.textLinkClickListener.onTextLinkClick(view, (String) payload);
                break;
            // Sets the banner's link LiveData to its action text.
            case 1:
                ((HooplaBanner) payload).getMLinkLiveData().setValue(((HooplaBanner) payload).actionText);
                break;
            // Kind 2, and any unknown kind, invokes the payload as a one-argument Kotlin function
            // with the clicked view.
            case 2:
            default:
                ((kotlin.jvm.functions.Function1) payload).invoke(view);
                break;
        }
    }


    @Override
    public final void updateDrawState(TextPaint textPaint) {
        switch (kind) {
            case 0:
                final LinkEnabledTextView linkEnabledTextView = ((LinkEnabledTextView)this.owner);

                textPaint.setUnderlineText(linkEnabledTextView.underlineLinks);
                // A null linkTypeface falls back to Typeface.DEFAULT before the view's linkStyle
                // is applied.
                Typeface theTypeface = linkEnabledTextView.linkTypeface != null ? linkEnabledTextView.linkTypeface : Typeface.DEFAULT;
                textPaint.setTypeface(Typeface.create(theTypeface, linkEnabledTextView.linkStyle));
                textPaint.setColor(linkEnabledTextView.linkColor);
                break;
            case 1:
                // Applies the base link styling first, then replaces the colour and forces an
                // underline.
                super.updateDrawState(textPaint);
                textPaint.setColor(ContextCompat.getColor((Context)owner, app.ui.resources.ColorIds.hoopla_snackbar_action));
                textPaint.setUnderlineText(true);
                break;
            case 2:
            default:
                super.updateDrawState(textPaint);
                // Gets the colour through the Snackbar's context, while kind 1 uses owner itself
                // as the context.
                textPaint.setColor(ContextCompat.getColor(((Snackbar)this.owner).getContext(), app.ui.resources.ColorIds.hoopla_snackbar_action));
                textPaint.setUnderlineText(true);
                break;
        }
    }
}
