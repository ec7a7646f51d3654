package com.drarivia.patternlib;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.regex.Pattern;

/**
 * A text view whose given substrings become clickable LinkSpan regions.
 */
public class LinkEnabledTextView extends CustomTextView {
	public int linkStyle;
	public int linkColor;

	public boolean underlineLinks;
	public Typeface linkTypeface;

	public LinkCallback linkClickListener;

	public final ArrayList linkSpans;

	public LinkEnabledTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// These patterns are compiled but not kept. Only strings passed to linkify become links.
		Pattern patt1 = Pattern.compile("(@[a-zA-Z0-9_]+)");
		Pattern patt2 = Pattern.compile("(#[a-zA-Z0-9_-]+)");
		Pattern patt3 = Pattern
				.compile("([Hh][tT][tT][pP][sS]?:\\/\\/[^ ,'\">\\]\\)]*[^\\. ,'\">\\]\\)])");
		linkStyle = 0;
		linkColor = getResources().getColor(
				PatternLibColors.light_gray);

		linkSpans = new ArrayList();
	}

	// Linkify text and store Span locations
	public final void linkify(String s, ArrayList inStrings) {
		LinkSpan linkSpan;
		int linkFrom;
		int linkTo;
		String linkText;
		MenuEntry linkEntry;
		SpannableString buffer = new SpannableString(s);
		linkSpans.clear();

		Iterator localIterator = inStrings.iterator();
		while (localIterator.hasNext()) {
			linkText = (String) localIterator.next();

			if (s.contains(linkText)) {
				linkFrom = s.indexOf(linkText);
				linkTo = linkFrom + linkText.length();
				linkEntry = new MenuEntry();
				linkEntry.label = buffer.subSequence(linkFrom, linkTo);
				linkSpan = new LinkSpan(this, linkEntry.label.toString());
				linkEntry.action = linkSpan;
				linkEntry.start = linkFrom;
				linkEntry.end = linkTo;
				linkSpans.add(linkEntry);
			}
		}

		for (int i = 0; i < linkSpans.size(); i++) {
			linkEntry = (MenuEntry) linkSpans.get(i);
			Log.v(("listOfLinks :: " + linkEntry.label),
					("listOfLinks :: " + linkEntry.label));
			buffer.setSpan(linkEntry.action, linkEntry.start, linkEntry.end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		setText(buffer);
	}

	public void setLinkColor(int color) {
		linkColor = color;
		invalidate();
	}

	/** The links' font, which setLinkFont sets. */
	public Typeface getLinkFont() {
		return linkTypeface;
	}

	public void setLinkFont(Typeface font) {
		linkTypeface = font;
	}

	public void setLinkTypeface(int flag) {
		linkStyle = flag;
	}

	public void setOnTextLinkClickListener(LinkCallback listener) {
		linkClickListener = listener;
	}

	public void setUnderlineFlag(boolean flag) {
		underlineLinks = flag;
	}

	public boolean getUnderlineFlag() {
		return underlineLinks;
	}

	/** Shows s with each of the given labels as a link (the pet screens' name for linkify). */
	public void setLinkText(String s, ArrayList<String> links) {
		linkify(s, links);
	}

	/** Shows the styled text, keeping its spans, with each of the given labels as a link. */
	public void setLinkedText(CharSequence text, java.util.List<String> links) {
		SpannableString buffer = new SpannableString(text);
		String plain = text.toString();
		for (String link : links) {
			int from = plain.indexOf(link);
			if (from >= 0) {
				buffer.setSpan(new LinkSpan(this, link), from, from + link.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		setText(buffer);
	}

	/** Shows s with each of the given labels as a link. */
	public void setTextWithLinks(String s, java.util.List<String> links) {
		linkify(s, new ArrayList(links));
	}

	public OnTextLinkClickListener textLinkClickListener;

	/** Told the clicked link's text, with this view. */
	public interface OnTextLinkClickListener {
		void onTextLinkClick(android.view.View textView, String clickedString);
	}

	public void setOnTextLinkClickListener(OnTextLinkClickListener listener) {
		textLinkClickListener = listener;
		linkClickListener = () -> { };
	}

	/** Adds s, with each of the given labels as a link, after the text already shown. */
	public void append(String s, java.util.List<String> links) {
		ArrayList allLinks = new ArrayList();
		for (Object entry : linkSpans) {
			allLinks.add(((MenuEntry) entry).label.toString());
		}
		allLinks.addAll(links);
		linkify(getText().toString() + s, allLinks);
	}

	/** Told of a link click with nothing more (set as a property by the booking preview's terms label). */
	public kotlin.jvm.functions.Function0<kotlin.Unit> linkAction;

	public kotlin.jvm.functions.Function0<kotlin.Unit> getOnTextLinkClickListener() {
		return linkAction;
	}

	public void setOnTextLinkClickListener(kotlin.jvm.functions.Function0<kotlin.Unit> listener) {
		linkAction = listener;
		linkClickListener = listener::invoke;
	}

	/** Told the clicked link's text only. */
	public interface OnLinkTextListener {
		void onLinkText(String clickedString);
	}

	public void setOnTextLinkClickListener(OnLinkTextListener listener) {
		setOnTextLinkClickListener((OnTextLinkClickListener) (textView, clickedString) -> listener.onLinkText(clickedString));
	}

	/** Told the clicked link's text with this view and the whole text; answers whether it took the click. */
	public interface OnLinkClickListener {
		boolean onLinkClick(android.view.View textView, String clickedString, CharSequence text);
	}

	public void setOnTextLinkClickListener(OnLinkClickListener listener) {
		setOnTextLinkClickListener((OnTextLinkClickListener) (textView, clickedString) -> listener.onLinkClick(textView, clickedString, getText()));
	}
}
