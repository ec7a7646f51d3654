/*
 * Sets up the sign-up intro screen: the constructor inflates a layout into this ConstraintLayout,
 * underlines two phrases inside the disclaimer text, and attaches ClickDispatcher listeners with
 * codes 0 and 1 to the disclaimer and the join button. Lookups go through findCachedView, so each
 * id reaches findViewById once.
 */
package com.drarivia.enrollment.hoopla;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.core.LayoutIds;
import app.core.StringIds;
import app.core.ViewIds;

import java.util.HashMap;

import unnamed.ClickDispatcher;

public final class SignUpIntroView extends ConstraintLayout {
    /**
     * Set to false by the constructor; no code in this class writes it afterwards.
     */
    public final MutableLiveData<Boolean> isLoading;
    /**
     * Raw map from boxed view id to View, left null until the first findCachedView call.
     */
    public HashMap viewCache;

    // Looks a view up by id once and caches it for later calls.
    public View findCachedView(int viewId) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(viewId);
        // A null hit covers both an id never looked up and one whose earlier lookup found nothing,
        // since a null result is stored too; such ids are searched again on every call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(viewId);
        this.viewCache.put(viewId, findViewById);
        return findViewById;
    }

    public SignUpIntroView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        this.isLoading = new MutableLiveData<>(Boolean.FALSE);
        // Inflating with this as parent but attachToRoot false gives the root layout params from
        // this layout, and addView then attaches it once.
        addView(LayoutInflater.from(getContext()).inflate(LayoutIds.sign_up_intro_view, this, false));
        // Underline the terms of use and privacy policy parts of the disclaimer.
        SpannableString spannableString = new SpannableString(getContext().getString(StringIds.terms_of_use_text_seeker));
        String string = getContext().getString(StringIds.terms_of_use);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string.terms_of_use)");
        int flags = 0;
        // Case-sensitive search for the first occurrence. The disclaimer must contain the phrase:
        // when it is absent indexOf gives -1 and setSpan rejects the negative start with an
        // IndexOutOfBoundsException.
        int p = StringsKt.indexOf(spannableString, string, 0, false);
        // The end is exclusive: a 12-character phrase found at 20 is underlined over [20, 32).
        spannableString.setSpan(new UnderlineSpan(), p, string.length() + p, flags);
        String string2 = getContext().getString(StringIds.privacy_policy_str);
        Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.string.privacy_policy_str)");
        int p2 = StringsKt.indexOf(spannableString, string2, 0, false);
        spannableString.setSpan(new UnderlineSpan(), p2, string2.length() + p2, 0);
        TextView textView = (TextView) findCachedView(ViewIds.textDisclaimer);
        Intrinsics.checkNotNullExpressionValue(textView, "textDisclaimer");
        textView.setText(spannableString);
        ((TextView) findCachedView(ViewIds.textDisclaimer)).setOnClickListener(new ClickDispatcher(0, this));
        ((Button) findCachedView(ViewIds.buttonJoin)).setOnClickListener(new ClickDispatcher(1, this));
    }
}
