/*
 * Builds and shows a modal popover as a DialogFragment. Callers fill the public text, style and
 * listener fields, then call show(), which runs addContentViews to stack a title, a scrollable
 * description, an optional caller view, buttons, a link and a secondary panel into contentLayout.
 * If imageView is set, the card and the image are wrapped together in imageContainer. Only then
 * does the popover hand itself to the activity's FragmentManager, so onCreateView finds the
 * finished card and centres it on a full-screen tinted background that onStart stretches over the
 * window. Every clickable view routes through onClick, which picks listeners by view id, and
 * onDismiss notifies dismissListener before callback.
 */
package com.drarivia.patternlib;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.apmem.tools.layouts.FlowLayout;


import listeners.GlobalLayoutCallback;
import text.TextFormat;
import c9.RecordingTimer;
import touch.TouchCallback;

public class PopoverView extends DialogFragment implements View.OnClickListener
{
	/**
	 * Comes from the constructor, or from getContext() in onCreateView when the fragment was
	 * rebuilt through the empty constructor; addContentViews casts it to FragmentActivity to reach
	 * the FragmentManager.
	 */
	public Context context;

	public String title = "";
	public String description = "";
    @SuppressWarnings("FieldCanBeLocal")
    public final boolean localizeLink = true;
	/**
	 * When true, the title passes through TextFormat.formatHeader before display; when false it is
	 * shown exactly as given.
	 */
	public boolean localizeTitle = true;
	public String positiveText = "";
	public String secondaryText = "";
	public String secondaryDescription = "";
	public String linkText = "";
	public String caption;
	public int captionStyle;

	/**
	 * -1 means no header style was chosen, so the default header style is used and the title is
	 * drawn only when it is non-empty; any other value is used as a theme style id and the title
	 * view is always added.
	 */
	public int headerStyle = -1;
	/**
	 * The same -1 convention applies to each style here: -1 selects the built-in style and the
	 * content-based condition in addContentViews, and any other value forces a view with that
	 * theme.
	 */
	public final int descriptionStyle = -1, positiveStyle = -1, secondaryStyle = -1,
			secondaryDescriptionStyle = -1, linkStyle = -1, secondaryLayoutStyle = -1;

	/**
	 * Fired first from onDismiss, with this popover as the argument; it runs for every dismissal
	 * path, including dismissInternal.
	 */
	public ResultListener dismissListener;
	/** Set by callers as a second dismissal listener; called after dismissListener. */
	public ResultListener callback;
	/** Set by callers as the confirm handler; called on the positive button after positiveListener. */
	public ResultListener2 resultListener;

	/**
	 * The white card that holds all content; every view addContentViews builds is appended here in
	 * a fixed top-to-bottom order.
	 */
	public LinearLayout contentLayout;
	/**
	 * Full-bleed grey panel created lazily by addSecondaryLayout the first time a default-styled
	 * secondary description or button needs it; both of those share this one panel.
	 */
	public LinearLayout secondaryLayout;
	/**
	 * Card width in pixels; it fixes the card's layout width and is the width limit used to
	 * measure the description's natural height.
	 */
	public int width;
	public int screenHeight;

	/**
	 * Points back to this instance; onClick and the final show call go through it.
	 */
	public PopoverView self;
	public final int descriptionGravity = Gravity.CENTER_HORIZONTAL;
	/**
	 * Each listener is looked up by the id of the clicked view in onClick; a null listener is
	 * skipped without error.
	 */
	public ResultListener2 negativeListener, positiveListener, linkListener, secondaryCtaListener;
	/**
	 * Read in onActivityCreated; when true, touches on the fragment's root view are passed to a
	 * TouchCallback.
	 */
	public boolean touchOutsideDismiss = true;
	/**
	 * With fewer than two texts no dual-button row is added; exactly two texts fill the row's two
	 * buttons.
	 */
	public String[] dualButtonTexts = new String[0];
	public final int[] dualButtonStyles = new int[0];
	public boolean pendingFlag = false;
	/**
	 * Optional caller view placed below the description; if it already carries layout params they
	 * must be LinearLayout.LayoutParams, because addContentViews casts them.
	 */
	public View dynamicContent;

	/**
	 * The fragment framework rebuilds fragments through this constructor; such an instance has no
	 * context or contentLayout until onCreateView supplies them.
	 */
	public PopoverView()
	{

	}

	public PopoverView(Context context, int width)
	{
		this.context = context;
		// Every child of contentLayout inherits PopoverStyle through this wrapper.
		ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this.context, StyleResources.PopoverStyle);

		// For example, a 1080 px screen with a subtracted dimension of 80 px gives a 1000 px card,
		// leaving a margin on both sides.
		this.width = context.getResources().getDisplayMetrics().widthPixels
				- (int) context.getResources().getDimension(DimenIds.popover_screen_density_subtract);
		this.screenHeight = context.getResources().getDisplayMetrics().heightPixels;

		contentLayout = new LinearLayout(themeWrapper);
		// RelativeLayout params are used because, when an image is set, addContentViews casts
		// these params to RelativeLayout.LayoutParams before placing the card in imageContainer.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(this.width, ViewGroup.LayoutParams.WRAP_CONTENT));
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setBackgroundColor(Color.WHITE);
		int padding = (int) context.getResources().getDimension(DimenIds.padding_twenty);
		contentLayout.setPadding(padding, padding, padding, padding);
		self = this;
		ViewTreeObserver observer = contentLayout.getViewTreeObserver();
		if (observer != null) {
			// Registered before any child exists, so the callback sees every later layout pass of
			// the card.
			observer.addOnGlobalLayoutListener(new GlobalLayoutCallback(this, 4));
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);
		// A non-null bundle means the fragment was recreated and went through the empty
		// constructor, which set none of the caller's fields, so the dialog is closed instead of
		// being shown again with an empty card.
		if (savedInstanceState != null){
			getDialog().dismiss();
		}
		if(touchOutsideDismiss){
			getView().setOnTouchListener(new TouchCallback(this, 1));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		// Makes the window itself invisible, so the only backdrop is backgroundLayout's colour.
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		if (context == null)
			context = getContext();

		// Fills the whole window and centres its single child, which makes the card float in the
		// middle of the tinted screen.
		LinearLayout backgroundLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layoutParams =
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
		backgroundLayout.setGravity(Gravity.CENTER);
		backgroundLayout.setLayoutParams(layoutParams);
		backgroundLayout.setBackgroundColor(getResources().getColor(
				PatternLibColors.care_dialog_background));

		// This path runs only for an instance whose card was never built, such as one recreated by
		// the framework; it produces an empty card with the same width, padding and colour as the
		// constructor's.
		if (contentLayout == null)
		{
			contentLayout = new LinearLayout(context);
			RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
					new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
			contentLayout.setLayoutParams(layoutParams2);
			contentLayout.setOrientation(LinearLayout.VERTICAL);
			contentLayout.setBackgroundColor(Color.WHITE);
			int padding = (int) context.getResources().getDimension(DimenIds.padding_twenty);
			contentLayout.setPadding(padding, padding, padding, padding);
		}

		// imageContainer exists only after addContentViews has run with an image set; in that case
		// the container already holds contentLayout, so only one of the two is attached here.
		backgroundLayout.addView(imageView != null ? imageContainer : contentLayout);

		return backgroundLayout;
	}

	@Override
	public void onDismiss(DialogInterface dialog)
	{
		// Listeners run after the framework's own dismissal handling; callback is always notified
		// after dismissListener.
		super.onDismiss(dialog);
		if (dismissListener != null)
		{
			dismissListener.onResult(this);
		}
		if (callback != null)
		{
			callback.onResult(this);
		}
	}

	/**
	 * Must be assigned before show(), because addContentViews reads it to decide whether to build
	 * imageContainer, and onCreateView then attaches that container instead of the bare card.
	 */
	public CircularImageView imageView;
	public RelativeLayout imageContainer;

	/** Callers show the popover through this; it builds the views and shows the dialog. */
	public void show()
	{
		// Calling this more than once appends a second full set of views to the same
		// contentLayout, so each instance is shown once.
		addContentViews();
	}

	/**
	 * Appends views to contentLayout in order: title, description, dynamicContent, primary button,
	 * dual-button row, link, secondary description, secondary button, and then the image wrapping.
	 * The dialog is shown last, so every view exists before onCreateView runs.
	 */
	public void addContentViews()
	{

		CustomTextView titleView;
		// The two title branches differ only in the theme used; both give the title the same id
		// and the same top and bottom margins.
		if (headerStyle != -1)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, headerStyle);
			titleView = new CustomTextView(themeWrapper, null, 0);
			titleView.setId(IdResources.dialog_header);
			titleView.setText(localizeTitle ? TextFormat.formatHeader(title) : title);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentLayout.addView(titleView, layoutParams);
		}
		else if (!TextUtils.isEmpty(title)) {
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.headertext_PopoverHeader);
			titleView = new CustomTextView(themeWrapper, null, 0);
			titleView.setId(IdResources.dialog_header);
			titleView.setText(localizeTitle ? TextFormat.formatHeader(title) : title);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			titleView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentLayout.addView(titleView, layoutParams);
		}

		// Whichever description branch runs, the text sits inside a ScrollView so that long text
		// can scroll inside a capped height.
		CustomTextView descriptionView;
		if (descriptionStyle != -1)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, descriptionStyle);
			descriptionView = new CustomTextView(themeWrapper, null, 0);
			descriptionView.setId(IdResources.dialog_description);
			descriptionView.setText(description);

			ScrollView scrollView = new ScrollView(context);
			scrollView.setVerticalFadingEdgeEnabled(true);
			// The int cast drops the fraction of scaledDensity before multiplying; a scaledDensity
			// of 2.625 gives 60 * 2 = 120 px of fade.
			scrollView.setFadingEdgeLength(60 * (int) context.getResources().getDisplayMetrics().scaledDensity);
			scrollView.addView(descriptionView);

			// Measures with the card width as a ceiling and unlimited height, so getMeasuredHeight
			// returns the height the whole text needs.
			scrollView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED));

			int descMaxHeight = context.getResources().getDimensionPixelSize(
					DimenIds.dialog_description_max_height);
			LinearLayout.LayoutParams layoutParams = null;
			// Text taller than the limit gets a fixed height equal to the limit and scrolls; for
			// example, with a limit of 600 px, 900 px of text is shown in a 600 px box, while 300
			// px of text keeps WRAP_CONTENT.
			if( scrollView.getMeasuredHeight() > descMaxHeight ){
				layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								descMaxHeight));
			}
			else{
				layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			descriptionView.setGravity(Gravity.CENTER_HORIZONTAL);
			contentLayout.addView(scrollView, layoutParams);
		}
		else if (!TextUtils.isEmpty(null)
				|| !TextUtils.isEmpty(description))
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.headertext_PopoverbodyNoLineLimit);
			descriptionView = new CustomTextView(themeWrapper, null, 0);
			descriptionView.setId(IdResources.dialog_description);
			if(TextUtils.isEmpty(null)){
				descriptionView.setText(description);
			}
			else{
				descriptionView.setText(null);
				descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
			}

			int margin = 0;
			// With no title drawn, the description is the top item and takes the header-to-top
			// margin; after a title it takes 0, because the title's bottom margin already
			// separates them.
			if(TextUtils.isEmpty(title) && headerStyle == -1)
				margin = (int)context.getResources().getDimension(DimenIds.popover_header_to_top_margin);

			// This is the same measure-and-cap sequence as the styled branch, so unstyled text
			// gets the same maximum height.
			ScrollView scrollView = new ScrollView(context);
			scrollView.setVerticalFadingEdgeEnabled(true);
			scrollView.setFadingEdgeLength(60 * (int) context.getResources().getDisplayMetrics().scaledDensity);

			scrollView.addView(descriptionView);

			scrollView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec( 0, View.MeasureSpec.UNSPECIFIED));
			int descMaxHeight = context.getResources().getDimensionPixelSize(
					DimenIds.dialog_description_max_height);
			LinearLayout.LayoutParams layoutParams = null;
			if( scrollView.getMeasuredHeight() > descMaxHeight ){
				layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								descMaxHeight));
			}
			else{
				layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, margin, 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			descriptionView.setGravity(descriptionGravity);

			contentLayout.addView(scrollView, layoutParams);
		}

		if (dynamicContent != null)
		{
			LinearLayout.LayoutParams layoutParams = null;

			// Reusing the caller's params keeps any weight, size or margins the caller set; params
			// of another type fail the cast with a ClassCastException.
			if (dynamicContent.getLayoutParams() != null)
				layoutParams = (LinearLayout.LayoutParams) dynamicContent.getLayoutParams();
			else
			{
				layoutParams = new LinearLayout.LayoutParams(
						new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								ViewGroup.LayoutParams.WRAP_CONTENT));
			}

			// A margin of 0 is treated as unset and replaced with the standard spacing, so a
			// caller cannot request a zero top or bottom margin.
			if (layoutParams.topMargin == 0)
			{
				layoutParams.topMargin = (int) context.getResources().getDimension(
						DimenIds.popover_header_to_body_margin);
			}
			if (layoutParams.bottomMargin == 0)
			{
				layoutParams.bottomMargin = (int) context.getResources().getDimension(
						DimenIds.popover_header_to_body_margin);
			}

			// The side margins are always reset to 0, whatever the caller supplied.
			layoutParams.setMargins(0, layoutParams.topMargin, 0, layoutParams.bottomMargin);
			// The caller's own id is overwritten, so code that finds this view later must use
			// IdResources.dialog_dynamic_content.
			dynamicContent.setId(IdResources.dialog_dynamic_content);
			contentLayout.addView(dynamicContent, layoutParams);
		}

		CustomTextView primaryBtn;
		// With a custom style the button is added even when positiveText is empty; the default
		// branch adds it only when there is text.
		if (positiveStyle != -1)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, positiveStyle);
			primaryBtn = new CustomTextView(themeWrapper, null, 0);
			primaryBtn.setPadding(
					(int) context.getResources().getDimension(DimenIds.sb_padding_left), 0,
					(int) context.getResources().getDimension(DimenIds.sb_padding_right), 0);
			primaryBtn.setId(IdResources.dialog_positive_button);
			primaryBtn.setText(TextFormat.formatLabel(positiveText));
			LinearLayout.LayoutParams primaryBtnParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// The fixed height overrides the WRAP_CONTENT height passed just above, while the
			// width still wraps the label.
			primaryBtnParams.height = (int) context.getResources().getDimension(
					DimenIds.lpb_height);
			primaryBtnParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			primaryBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
			// The click is routed to onClick, which matches dialog_positive_button and calls
			// positiveListener and then resultListener.
			primaryBtn.setOnClickListener(this);
			contentLayout.addView(primaryBtn, primaryBtnParams);
		}
		else if (!TextUtils.isEmpty(positiveText)) {
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.PrimaryButton_Small_Grey_SingleCta);
			primaryBtn = new CustomTextView(themeWrapper, null, 0);
			primaryBtn.setPadding(
					(int) context.getResources().getDimension(DimenIds.sb_padding_left), 0,
					(int) context.getResources().getDimension(DimenIds.sb_padding_right), 0);
			primaryBtn.setId(IdResources.dialog_positive_button);
			primaryBtn.setText(TextFormat.formatLabel(positiveText));
			LinearLayout.LayoutParams primaryBtnParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			primaryBtnParams.height = (int) context.getResources().getDimension(
					DimenIds.lpb_height);
			primaryBtnParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			primaryBtnParams.gravity = Gravity.CENTER_HORIZONTAL;
			primaryBtn.setOnClickListener(this);
			contentLayout.addView(primaryBtn, primaryBtnParams);
		}

		/* Code to set two buttons horizontally. */

		if(dualButtonTexts.length >= 2 && dualButtonStyles.length >= 2){
			// This branch requires a style for each text; each button gets weight 1, so the two
			// share the row width evenly.
			LinearLayout dualButtonLayout = new LinearLayout(context);
			dualButtonLayout.setId(IdResources.dialog_dual_button_layout);
			LinearLayout.LayoutParams dualButtonLayoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, 1);
			dualButtonLayoutParams.height = (int) context.getResources().getDimension(
					DimenIds.lpb_height);
			int margin = (int) context.getResources().getDimension(
					DimenIds.popover_header_to_body_margin);
			dualButtonLayoutParams.setMargins(margin, margin, margin, margin);
			LinearLayout.LayoutParams linearLayoutParams =
					new LinearLayout.LayoutParams(
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

			// Buttons are added only when there are exactly two texts and exactly two styles; with
			// any other counts the row is still added, but empty.
			if (dualButtonTexts.length == 2 && dualButtonTexts.length == dualButtonStyles.length)
			{
				for (int i = 0, count = dualButtonTexts.length; i < count; i++){
					ContextThemeWrapper secondaryCancelWrapper = new ContextThemeWrapper(context,
							dualButtonStyles[i]);
					CustomTextView dualButton = new CustomTextView(secondaryCancelWrapper, null, 0);
					// Ids are dialog_dual_button_negative plus the button's index, so the first
					// button gets the negative id and the second gets that id plus one.
					dualButton.setId(IdResources.dialog_dual_button_negative + i);
					dualButton.setText(TextFormat.formatLabel(dualButtonTexts[i]));
					dualButton.setOnClickListener(this);
					dualButtonLayout.addView(dualButton, dualButtonLayoutParams);
				}
			}

			contentLayout.addView(dualButtonLayout, linearLayoutParams);
		}
		else if(dualButtonTexts.length >= 2){
			// FlowLayout moves a button to a new line when both labels do not fit across the
			// card's width.
			FlowLayout dualButtonLayout = new FlowLayout(context);
			dualButtonLayout.setId(IdResources.dialog_dual_button_layout);
			dualButtonLayout.setGravity(Gravity.CENTER_HORIZONTAL);
			dualButtonLayout.setOrientation(LinearLayout.HORIZONTAL);
			LinearLayout.LayoutParams dualButtonLayoutParams =
					new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT);
			dualButtonLayoutParams.height = (int) context.getResources().getDimension(
					DimenIds.lpb_height);
			LinearLayout.LayoutParams linearLayoutParams =
					new LinearLayout.LayoutParams(
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT));
			linearLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;

			// Only exactly two texts fill the row; with three or more texts the flow row is still
			// added, but with no buttons.
			if (dualButtonTexts.length == 2 )
			{
				int margin = (int) context.getResources().getDimension(
						DimenIds.popover_header_to_body_margin);
					ContextThemeWrapper secondaryCancelWrapper = new ContextThemeWrapper(context,
							StyleResources.SecondaryButton_Small_Grey);
					CustomTextView dualButton = new CustomTextView(secondaryCancelWrapper, null, 0);
					dualButton.setId(IdResources.dialog_dual_button_negative);
					dualButton.setText(TextFormat.formatLabel(dualButtonTexts[0]));
					dualButton.setOnClickListener(this);
					dualButtonLayout.addView(dualButton, dualButtonLayoutParams);
					// The margins are read back from the child after addView, because the
					// FlowLayout attaches its own params to each child and margins set on the
					// shared LinearLayout params would not be the ones used.
					FlowLayout.LayoutParams flowLayoutParams = (FlowLayout.LayoutParams) dualButton.getLayoutParams();
					flowLayoutParams.setMargins(margin, margin, margin, margin);

					// The second button takes the primary style and the positive id, so onClick
					// treats it like the single positive button and fires both positiveListener
					// and resultListener.
					ContextThemeWrapper positiveCancelWrapper = new ContextThemeWrapper(context,
							StyleResources.PrimaryButton_Small_Grey);
					CustomTextView dualButton2 = new CustomTextView(positiveCancelWrapper, null, 0);
					dualButton2.setId(IdResources.dialog_dual_button_positive);
					dualButton2.setText(TextFormat.formatLabel(dualButtonTexts[1]));
					dualButton2.setGravity(Gravity.CENTER);
					dualButton2.setOnClickListener(this);
					dualButtonLayout.addView(dualButton2, dualButtonLayoutParams);
					flowLayoutParams = (FlowLayout.LayoutParams) dualButton2.getLayoutParams();
					flowLayoutParams.setMargins(margin, margin, margin, margin);
			}

			contentLayout.addView(dualButtonLayout, linearLayoutParams);
		}

		CustomTextView deEmphasizedLink;
		if (linkStyle != -1)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context, linkStyle);
			deEmphasizedLink = new CustomTextView(themeWrapper, null, 0);
			deEmphasizedLink.setId(IdResources.dialog_de_emphasized_link);
			LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			// An empty link text is set unchanged and skips the formatter; any other text is
			// formatted as a label.
			if (TextUtils.isEmpty(linkText) || !localizeLink)
				deEmphasizedLink.setText(linkText);
			else
				deEmphasizedLink.setText(TextFormat.formatLabel(linkText));
			linkParams.gravity = Gravity.CENTER_HORIZONTAL;
			linkParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			deEmphasizedLink.setGravity(Gravity.CENTER_HORIZONTAL);
			deEmphasizedLink.setOnClickListener(this);
			contentLayout.addView(deEmphasizedLink, linkParams);
		}
		else if (!TextUtils.isEmpty(null) ||!TextUtils.isEmpty(linkText))
		{
			// Unlike the styled link branch, this one sets no margins, so the link sits directly
			// below the previous view.
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.headertext_link);
			deEmphasizedLink = new CustomTextView(themeWrapper, null, 0);
			deEmphasizedLink.setId(IdResources.dialog_de_emphasized_link);
			LinearLayout.LayoutParams linkParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));

			if(TextUtils.isEmpty(null)){
				if(!TextUtils.isEmpty(linkText))
					deEmphasizedLink.setText(TextFormat.formatLabel(linkText));
			}
			else{
				deEmphasizedLink.setText(null);
				deEmphasizedLink.setMovementMethod(LinkMovementMethod.getInstance());
			}
			linkParams.gravity = Gravity.CENTER_HORIZONTAL;
			deEmphasizedLink.setGravity(Gravity.CENTER_HORIZONTAL);
			deEmphasizedLink.setOnClickListener(this);
			contentLayout.addView(deEmphasizedLink, linkParams);
		}

		// A styled secondary description goes into the card itself; without a style it goes into
		// the full-bleed secondary panel.
		if (!TextUtils.isEmpty(secondaryDescription) && secondaryDescriptionStyle != -1)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					secondaryDescriptionStyle);
			CustomTextView secondaryDescription = new CustomTextView(themeWrapper, null, 0);
			secondaryDescription.setId(IdResources.dialog_secondary_description);
			secondaryDescription.setText(this.secondaryDescription);
			secondaryDescription.setGravity(Gravity.CENTER_HORIZONTAL);
			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			contentLayout.addView(secondaryDescription, layoutParams);
		}
		else if (!TextUtils.isEmpty(secondaryDescription))
		{
			// The panel is created on first use and shared with the secondary button below, so the
			// description always sits above that button inside it.
			if (secondaryLayout == null)
				addSecondaryLayout();

			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.headertext_GreySelection);
			CustomTextView secondaryDescription = new CustomTextView(themeWrapper, null, 0);
			secondaryDescription.setId(IdResources.dialog_secondary_description);
			secondaryDescription.setText(this.secondaryDescription);
			secondaryDescription.setGravity(Gravity.CENTER_HORIZONTAL);

			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					0);
			secondaryLayout.addView(secondaryDescription, layoutParams);
		}

		// A styled secondary button spans the card width inside the card; the unstyled one goes
		// into the grey panel and wraps its label.
		if(!TextUtils.isEmpty(secondaryText) && secondaryStyle != -1){
			ContextThemeWrapper themeWrapper =
					new ContextThemeWrapper(context, secondaryStyle);
			CustomTextView secondaryCta = new CustomTextView(themeWrapper, null, 0);
			secondaryCta.setId(IdResources.dialog_secondary_button);
			secondaryCta.setText(TextFormat.formatLabel(secondaryText));
			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.height = (int) context.getResources().getDimension(
					DimenIds.lpb_height);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
			secondaryCta.setOnClickListener(this);
			contentLayout.addView(secondaryCta, layoutParams);
		}
		else if (!TextUtils.isEmpty(secondaryText))
		{
			// If a secondary description already created the panel, the button is appended to that
			// same panel below the description.
			if (secondaryLayout == null)
				addSecondaryLayout();

			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(context,
					StyleResources.SecondaryButton_Small_Grey);
			CustomTextView secondaryCta = new CustomTextView(themeWrapper, null, 0);
			secondaryCta.setId(IdResources.dialog_secondary_button);
			secondaryCta.setText(TextFormat.formatLabel(secondaryText));

			LinearLayout.LayoutParams layoutParams;
			layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.height = (int) context.getResources().getDimension(
					RecordingTimer.sb_height);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			// The bottom margin uses the header-to-top spacing so the button keeps clear of the
			// panel's lower edge.
			layoutParams.setMargins(0,
					(int) context.getResources().getDimension(DimenIds.padding_twenty), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_top_margin));
			secondaryCta.setOnClickListener(this);
			secondaryLayout.addView(secondaryCta, layoutParams);
		}

		if (secondaryLayoutStyle != -1 && secondaryLayout == null)
		{
			ContextThemeWrapper themeWrapper = new ContextThemeWrapper(this.context,
					secondaryLayoutStyle);
			secondaryLayout = new LinearLayout(themeWrapper);
			secondaryLayout.setId(IdResources.dialog_secondary_layout);

			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
			layoutParams.setMargins(0, (int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin), 0,
					(int) context.getResources().getDimension(
							DimenIds.popover_header_to_body_margin));
		}

		if (imageView != null)
		{
			// Gives the round image a white outline of padding_one thickness; requestLayout lets
			// the view pick up the new stroke values.
			int strokeSize = (int) context
					.getResources()
					.getDimension(RecordingTimer.padding_one);
			int strokeColor = context.getResources().getColor(PatternLibColors.white);
			imageView.strokeEnabled = true;
			imageView.strokeColor = strokeColor;
			imageView.strokeWidth = strokeSize;
			imageView.requestLayout();

			int imgHeight = (int) context.getResources().getDimension(
					DimenIds.popover_image_height);
			int imgWidth = (int) context.getResources().getDimension(
					DimenIds.popover_image_width);
			RelativeLayout.LayoutParams imageViewParams = new RelativeLayout.LayoutParams(
					imgWidth, imgHeight);
			imageViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			imageViewParams.addRule(RelativeLayout.ALIGN_TOP);

			// The image overlaps the top edge of the content, so both sit in a relative container
			imageContainer = new RelativeLayout(context);
			// The container takes the card width so that the image and the card centre on the same
			// axis.
			RelativeLayout.LayoutParams containerParams =
					new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
			imageContainer.setLayoutParams(containerParams);

			RelativeLayout.LayoutParams contentParams =
					(RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
			// The card's top margin pushes it down by padding_thirty_five, so the top of the image
			// overlaps the top edge of the card.
			contentParams.addRule(RelativeLayout.ALIGN_TOP);
			contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			contentParams.topMargin = (int) context.getResources().getDimension(
					RecordingTimer.padding_thirty_five);

			// The first view in the card, usually the title, gets a larger top margin to clear the
			// part of the image that hangs over the card; an empty card is left as it is.
			View firstChild = contentLayout.getChildAt(0);
			if (firstChild != null)
			{
				LinearLayout.LayoutParams childParams =
						(LinearLayout.LayoutParams) firstChild.getLayoutParams();
				childParams.topMargin = (int) context.getResources().getDimension(
						RecordingTimer.padding_fifty_five);
				firstChild.setLayoutParams(childParams);
			}

			int padding = (int) context.getResources().getDimension(
					DimenIds.padding_twenty);
			// Top padding is dropped because the first child's margin now sets the space at the
			// top.
			contentLayout.setPadding(padding, 0, padding, padding);

			// The card is added before the image so the image is drawn on top of it;
			// RelativeLayout draws children in the order they were added.
			imageContainer.addView(contentLayout, contentParams);
			imageContainer.addView(imageView, imageViewParams);
		}

		// The context must be a FragmentActivity, or this cast throws a ClassCastException; the
		// fragment is registered under the tag "caredialog".
		FragmentManager fragmentManager = ((FragmentActivity) context)
				.getSupportFragmentManager();
		self.show(fragmentManager, "caredialog");
	}

	public void addSecondaryLayout()
	{
		// -1 selects the default Secondary_layout style.
		int style = (secondaryLayoutStyle == -1) ? StyleResources.Secondary_layout
				: secondaryLayoutStyle;
		ContextThemeWrapper secondaryLayoutWrapper = new ContextThemeWrapper(context, style);
		secondaryLayout = new LinearLayout(secondaryLayoutWrapper);
		secondaryLayout.setId(IdResources.dialog_secondary_layout);

		LinearLayout.LayoutParams layoutParams;
		// The negative side and bottom margins equal contentLayout's padding,
		// so the layout reaches the popover's edges. For example, with 20px of padding the margins
		// are -20px.
		layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		int margin = -1 * ((int) context.getResources().getDimension(
				DimenIds.padding_twenty));
		layoutParams.setMargins(margin, context.getResources().getDimensionPixelOffset(
				DimenIds.popover_header_to_body_margin), margin, margin);

		secondaryLayout.setOrientation(LinearLayout.VERTICAL);
		// The panel's negative margins place it in the card's padding area; turning off clipping
		// to padding keeps that part visible.
		contentLayout.setClipToPadding(false);
		contentLayout.addView(secondaryLayout, layoutParams);
	}

	/**
	 * Sizes whichever view is the popover's root: the bare card, or imageContainer when an image
	 * is set. It relies on addContentViews having already built that view and given it layout
	 * params.
	 */
	public void setPopoverSize(int width, int height)
	{
		if (imageView == null)
		{
			contentLayout.getLayoutParams().width = width;
			contentLayout.getLayoutParams().height = height;
		}
		else
		{
			imageContainer.getLayoutParams().width = width;
			imageContainer.getLayoutParams().height = height;
		}
	}

	/**
	 * Nothing here dismisses the dialog; the popover stays open unless a listener closes it, for
	 * example through dismissInternal.
	 */
	@Override
	public void onClick(View popoverView)
	{
		if (popoverView.getId() == IdResources.dialog_positive_button)
		{
			if (positiveListener != null)
				positiveListener.onResult(self, ButtonType.POSITIVE);
			// For the positive action, resultListener always runs after positiveListener, and both
			// receive this popover and ButtonType.POSITIVE.
			if (resultListener != null)
				resultListener.onResult(self, ButtonType.POSITIVE);
		}
		else if (popoverView.getId() == IdResources.dialog_negative_button)
		{
			if (negativeListener != null)
				negativeListener.onResult(self, ButtonType.NEGATIVE);
		}
		else if (popoverView.getId() == IdResources.dialog_de_emphasized_link)
		{
			if (linkListener != null)
				linkListener.onResult(self, ButtonType.LINK);
		}
		else if (popoverView.getId() == IdResources.dialog_secondary_button)
		{
			if (secondaryCtaListener != null)
				secondaryCtaListener.onResult(this, ButtonType.SECONDARY_CTA);
		}
		else if (popoverView.getId() == IdResources.dialog_dual_button_positive)
		{
			if (positiveListener != null)
				positiveListener.onResult(this, ButtonType.POSITIVE);
			if (resultListener != null)
				resultListener.onResult(this, ButtonType.POSITIVE);
		}
		else if (popoverView.getId() == IdResources.dialog_dual_button_negative)
		{
			if (negativeListener != null)
				negativeListener.onResult(this, ButtonType.NEGATIVE);
		}
	}

	/** Closes the popover; allowStateLoss picks the state-loss-tolerant dismissal. */
	public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss)
	{
		// dismissAllowingStateLoss is the variant that can still be used after the host activity
		// has saved its state, where plain dismiss() would throw.
		if (allowStateLoss)
			dismissAllowingStateLoss();
		else
			dismiss();
	}

	@Override
	public void onStart()
	{
		super.onStart();

		// This runs here because the dialog window and views exist by onStart: the card is set to
		// its width with wrapped height, while the window fills the screen so the tinted
		// background covers it.
		setPopoverSize(width, ViewGroup.LayoutParams.WRAP_CONTENT);
		getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
	}

	/** The picture shown in imageView, and its fallback when imageUrl fails to load. */
	public int placeholderResId;
	/** Where imageView's picture is loaded from; empty for a resource picture. */
	public String imageUrl = "";
}
