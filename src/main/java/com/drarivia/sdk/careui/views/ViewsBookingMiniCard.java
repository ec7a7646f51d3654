package com.drarivia.sdk.careui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.location.LocationManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.crypto.tink.internal.w_2;

import maps.MapHelper;

import java.util.HashMap;

import app.resources.CareBaseApplication;
import app.resources.ViewIds;
import app.resources.LayoutIds;
import app.resources.StyleableResources;

import app.member.SessionState;

import app.booking.model.BookingAttachment;

import app.vision.LocationTracker;
import app.vision.SharedCache;

import widgets.BookingCardClickListener;
import widgets.CardActionListener;

/**
 * Provides a list element to show booking information, like sitter's image, sitter's name, booking date/time, booking status, etc.,
 * as well as {@link Button} to provide a way to execute certain actions on booking. 
 * <br>
 * <br>
 * This list element has several customizable properties, such as labels, their font size, color and background of {@link Button} etc., to help adapting it to the consumer app's design guidelines. 
 * <br>
 * <br>
 * <b>Usage : </b>In xml layout (where this widget is used) :
 * <br>
 * &lt;views:bookingMiniCard
 * </br>
 * &nbsp;&nbsp;&nbsp;android:id=&quot;@+id/mini_card&quot;
 * </br>
 * &nbsp;&nbsp;&nbsp;android:layout_width=&quot;fill_parent&quot;
 * </br>
 * &nbsp;&nbsp;&nbsp;android:layout_height=&quot;wrap_content&quot; 
 * </br>
 * &nbsp;&nbsp;&nbsp;views:views_bookingMiniCardMode=&quot;horizontal&quot; /&gt; 
 * <br>
 * In activity / fragment (which uses above xml to inflate layout) : 
 * <ul>
 * <li>
 * Either call {@link #setLabel(String)}, {@link #setSecondLabel(String)}, {@link #setCTALabel(String)}, etc. on this method instance and populate it with proper data as per model data.
 * </li>
 * <li>Display view by calling setVisibility(View.VISIBLE).</li>
 * </ul>
 * <br>
 * <br> 
 * <b>Style Properties</b> : 
 * <ul>
 * <li><b>views_bookingMiniCardMode:</b> To set mode of this widget, whether it is horizontal or vertical</li>
 * </ul>
 */

public class ViewsBookingMiniCard extends FrameLayout {
	
	/**
	 * Horizontal mode of the mini card.<br>
	 * Value of this mode is 0.
	 */
	public static final int DEFAULT_MODE = 0;
	
	/**
	 * Any value other than 0 inflates the vertical layout, but the constructor attaches click
	 * listeners only when the value is exactly 1.
	 */
	public long mode = DEFAULT_MODE;
	
	/**
	 * Compulsory constructor required for custom views.
	 * 
	 * @param context - Context in which this list element is shown. 
	 * @param attrs - {@link AttributeSet} of this element. 
	 */		
	public ViewsBookingMiniCard(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		TypedArray a = context.obtainStyledAttributes(attrs, StyleableResources.Views, 0, 0);
		mode = a.getInt(StyleableResources.Views_views_bookingMiniCardMode, 0);
		a.recycle();
		
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Mode 0 selects the horizontal layout and every other mode selects the vertical one. All
		// later lookups by id depend on which layout was inflated here.
		View view = inflater.inflate(mode == 0 ? LayoutIds.views_booking_mini_card_horizontal : LayoutIds.views_booking_mini_card_vertical, this, true);
		
		// The second argument tells the shared listener class which control was clicked: 0 is the
		// first CTA button, 1 the second CTA button and 2 the ETA label. Keep these indices in
		// step with that listener if controls are added or reordered.
		if(mode == 1) {
			final Button ctaBtn = (Button) view.findViewById(ViewIds.booking_mini_card_cta1);
			ctaBtn.setOnClickListener(new BookingCardClickListener(this, 0));

			final Button ctaBtn2 = (Button) view.findViewById(ViewIds.booking_mini_card_cta2);
			ctaBtn2.setOnClickListener(new BookingCardClickListener(this, 1));

			final TextView mapIcon = (TextView)view.findViewById(ViewIds.booking_mini_card_eta_label);
			mapIcon.setOnClickListener(new BookingCardClickListener(this, 2));
		}
	}
	
	/**
	 * Creates a location tracker for the booking if none exists yet and tries to place the provider marker on the map,
	 * when the current user is a sitter.
	 *
	 * @param attachment the attachment
	 */
	private void setProviderMarker(final BookingAttachment attachment) {
		Context context;
		// Only sitter sessions get past this check. For any other user the method returns without
		// touching the cache.
		if(SessionState.getInstance().isSitter()) {
			SharedCache cache = SharedCache.getInstance();
			long bookingId = attachment.bookingId;
			HashMap<Long, LocationTracker> trackers = cache.cache;
			// Trackers are keyed by booking id, so a booking that already has a tracker in the
			// shared cache does not get a second one.
			LocationTracker tracker = trackers != null ? trackers.get(bookingId) : null;
				if(tracker == null) {
					// The tracker is built with the application context rather than this view's
					// context, so the cached tracker does not keep this card alive.
					context = CareBaseApplication.application.getApplicationContext();
				LocationTracker creator = (new LocationTracker());
				creator.context = context;
				creator.locationManager = (LocationManager) creator.context
						.getSystemService(Context.LOCATION_SERVICE);
					new MapHelper(context);
					trackers.put(bookingId, creator);
				}
			// The bitmap descriptor factory is not initialized at this point, so this check fails.
			w_2.p(null, "IBitmapDescriptorFactory is not initialized");
			throw null;
		}
	}
	
	/**
	 * <br>Gets label of 2nd Call-To-Action Button visible on view of this element.</br>
	 * 
	 * @return {@link String} object
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	public String getCTA2Label() {
		// Each CTA, ETA and third-label member checks for mode 0 first and throws, so callers must
		// know the card's mode before using them.
		if (mode == 0) {
			throw new UnsupportedOperationException(
					"Dynamic views are not supported in mini card for horizontal mode");
		} else
			return ((Button)findViewById(ViewIds.booking_mini_card_cta2)).getText().toString();
	}
	/**
	 * <br>Gets label of 1st Call-To-Action Button visible on view of this element.</br>
	 * 
	 * @return {@link String} object
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	public String getCTALabel() {
		if (mode == 0) {
			throw new UnsupportedOperationException(
					"Dynamic views are not supported in mini card for horizontal mode");
		} else
			return ((Button)findViewById(ViewIds.booking_mini_card_cta1)).getText().toString();
	} 
	
	/**
	 * <br>Sets background of 2nd Call-To-Action Button (i.e. second button) visible on view of this element.</br>
	 * 
	 * @param resId image resource id used as background image of 2nd Call-To-Action Button of this {@link ViewsBookingMiniCard}.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	public void setCTA2Background(int resId) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Dynamic views are not supported in mini card for horizontal mode");
        } else {
			// The holder and the button container are made visible before the background is
			// applied. This way the button shows even if no label setter has run yet.
			final FrameLayout dynamicViews = (FrameLayout)findViewById(ViewIds.booking_mini_card_dynamic_views_holder);
	        ((LinearLayout) dynamicViews.findViewById(ViewIds.booking_mini_card_cta_container)).setVisibility(View.VISIBLE);
	        dynamicViews.setVisibility(View.VISIBLE);
			Button ctaBtn2 = (Button)findViewById(ViewIds.booking_mini_card_cta2);
			ctaBtn2.setBackgroundResource(resId);
		}
	}
	/**
	 * Accepts a {@link CardActionListener} for 2nd Call-To-Action Button (i.e. second button) in view of this element.
	 * 
	 * @param listener {@link CardActionListener} for 2nd Call-To-Action Button's click event of this element.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	public void setCTA2ClickListener(CardActionListener listener) {
		// Clicks in vertical mode go to the per-control listeners attached in the constructor,
		// which hand them on to this one.
		if (mode == 0) {
        	throw new UnsupportedOperationException("Dynamic views are not supported in mini card for horizontal mode");
        }
		cta2Listener = listener;
	}

	/**
	 * Sets label of 2nd Call-To-Action Button.
	 * 
	 * @param msg Text string to be shown on 2nd Call-To-Action Button of this {@link ViewsBookingMiniCard}.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	public void setCTA2Label(String msg) {
		if (mode == 0) {
			throw new UnsupportedOperationException(
					"Dynamic views are not supported in mini card for horizontal mode");
		} else {
			LinearLayout cta_container = (LinearLayout) findViewById(ViewIds.booking_mini_card_cta_container);
			Button ctaBtn1 = (Button)findViewById(ViewIds.booking_mini_card_cta1);
			View ctaDividerBtn = findViewById(ViewIds.booking_mini_card_cta_divider);
			Button ctaBtn2 = (Button)findViewById(ViewIds.booking_mini_card_cta2);
			//both btns visible
			if (!TextUtils.isEmpty(msg)) {
				cta_container.setVisibility(View.VISIBLE);
				ctaBtn1.setVisibility(View.VISIBLE);
				ctaDividerBtn.setVisibility(View.VISIBLE);
				ctaBtn2.setVisibility(View.VISIBLE);
				// The text is upper-cased using the default locale, so output can vary with the
				// device language.
				ctaBtn2.setText(msg.toUpperCase());
			}
			//only first btn visible
			else {
				ctaDividerBtn.setVisibility(View.GONE);
				ctaBtn2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * <br>Sets background of 1st Call-To-Action Button (i.e. first button) visible on view of this element.</br>
	 * 
	 * @param resId image resource id used as background image of 1st Call-To-Action Button of this {@link ViewsBookingMiniCard}.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setCTABackground(int resId) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Dynamic views are not supported in mini card for horizontal mode");
        } else {
			final FrameLayout dynamicViews = (FrameLayout)findViewById(ViewIds.booking_mini_card_dynamic_views_holder);
	        ((LinearLayout) dynamicViews.findViewById(ViewIds.booking_mini_card_cta_container)).setVisibility(View.VISIBLE);
	        dynamicViews.setVisibility(View.VISIBLE);
			Button ctaBtn1 = (Button)findViewById(ViewIds.booking_mini_card_cta1);
			ctaBtn1.setBackgroundResource(resId);
		}
	}

	/**
	 * Accepts a {@link CardActionListener} for 1st Call-To-Action Button (i.e. first button) in view of this element.
	 * The given listener is ignored.
	 * 
	 * @param listener {@link CardActionListener} for 1st Call-To-Action Button's click event of this element.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setCTAClickListener(CardActionListener listener) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Dynamic views are not supported in mini card for horizontal mode");
        }
		ctaListener = listener;
	}

	/**
	 * Sets label of 1st Call-To-Action Button.
	 * 
	 * @param msg Text string to be shown on 1st Call-To-Action Button of this {@link ViewsBookingMiniCard}.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	
	public void setCTALabel(String msg) {
		if (mode == 0) {
			throw new UnsupportedOperationException(
					"Dynamic views are not supported in mini card for horizontal mode");
		} else {
			LinearLayout cta_container = (LinearLayout) findViewById(ViewIds.booking_mini_card_cta_container);
			Button ctaBtn1 = (Button)findViewById(ViewIds.booking_mini_card_cta1);
			View ctaDividerBtn = findViewById(ViewIds.booking_mini_card_cta_divider);
			Button ctaBtn2 = (Button)findViewById(ViewIds.booking_mini_card_cta2);
			
			//only first button must be visible
			if (!TextUtils.isEmpty(msg)) {
				cta_container.setVisibility(View.VISIBLE);
				ctaBtn1.setVisibility(View.VISIBLE);
				ctaDividerBtn.setVisibility(View.GONE);
				ctaBtn2.setVisibility(View.GONE);
				ctaBtn1.setText(msg.toUpperCase());
			}
			// both buttons invisible
			else {
				// A null or empty first label hides the whole button row, including a second
				// button that was shown earlier.
				cta_container.setVisibility(View.GONE);
				ctaBtn1.setVisibility(View.GONE);
				ctaDividerBtn.setVisibility(View.GONE);
				ctaBtn2.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets ETA label of this {@link ViewsBookingMiniCard}.
	 * 
	 * @param msg Text string to be used as ETA label of this element. 
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
		
	public void setFourthLabel(String msg) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Fourth label is not supported in mini card for horizontal mode");
        } else {
		    LinearLayout container = (LinearLayout) findViewById(ViewIds.booking_mini_card_eta_container);
		    TextView time = (TextView) container.findViewById(ViewIds.booking_mini_card_eta_label);
		    ImageView image = (ImageView) container.findViewById(ViewIds.booking_mini_card_eta_image);
	        // The ETA image is hidden on every call, whether or not text is given.
	        image.setVisibility(View.GONE); 
			// Unlike the CTA setters, this check needs a non-null message, because calling equals
			// on null throws NullPointerException.
			if(!msg.equals("")) {
				  container.setVisibility(View.VISIBLE);
			      time.setVisibility(View.VISIBLE);                
			      time.setText(msg);
			}
			else {
				  container.setVisibility(View.GONE);
			      time.setVisibility(View.GONE);     
			}
		}
	}
	
	/**
	 * Accepts a {@link CardActionListener} for ETA label in view of this element.
	 * The given listener is ignored.
	 * 
	 * @param listener {@link CardActionListener} for Fourth-Label's click event of this element.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
	
	public void setFourthLabelClickListener(CardActionListener listener) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Dynamic views are not supported in mini card for horizontal mode");
        }
		fourthLabelListener = listener;
	}
	
	/**
	 * Sets label color of ETA label in view of this element.
	 * 
	 * @param color color to be set for ETA label. 
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setFourthLabelColor(int color) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Fourth label is not supported in mini card for horizontal mode");
        } else {
		    LinearLayout container = (LinearLayout) findViewById(ViewIds.booking_mini_card_eta_container);        
		    TextView etaLabel = (TextView) container.findViewById(ViewIds.booking_mini_card_eta_label);
		    etaLabel.setTextColor(color);
		}
	}
	
	/**
	 * Sets label size of ETA label in view of this element.
	 * 
	 * @param size Size of ETA label size. 
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */
		
	public void setFourthLabelSize(float size) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Fourth label is not supported in mini card for horizontal mode");
        } else {
		    LinearLayout container = (LinearLayout)findViewById(ViewIds.booking_mini_card_eta_container);        
		    TextView etaLabel = (TextView)container.findViewById(ViewIds.booking_mini_card_eta_label);
			etaLabel.setTextSize(size);
		}
	}
	
	/**
	 * Sets image of this element.
	 * 
	 * @param resId Resource id of image, used as display image of this element.
	 */
	public void setImage(int resId) {
		ImageView image = (ImageView) findViewById(ViewIds.booking_mini_card_image);
		image.setImageResource(resId);
	}
	
	/**
	 * Sets first label of this element.
	 * 
	 * @param msg Text string to set on first label of this element.
	 */
		
	public void setLabel(String msg) {
		TextView labelLine1 = (TextView) findViewById(ViewIds.booking_mini_card_msg);
		labelLine1.setText(msg);
	}
	
	/**
	 * Sets label color of first label in view of this element.
	 * 
	 * @param color color to be set for first label color. 
	 */

	public void setLabelColor(int color) {
		TextView text = (TextView) findViewById(ViewIds.booking_mini_card_msg);
		text.setTextColor(color); 
	}
	
	/**
	 * Sets label size of first label in view of this element.
	 * 
	 * @param size Size of first label. 
	 */
		
	public void setLabelSize(float size) {
		TextView text = (TextView) findViewById(ViewIds.booking_mini_card_msg);
		text.setTextSize(size);
	}
	
	/**
	 * Sets second label of this element.
	 * 
	 * @param msg {@link String} text string used to set on second label of this {@link ViewsBookingMiniCard}.
	 */
			
	public void setSecondLabel(String msg) {
		TextView labelLine2 = (TextView) findViewById(ViewIds.booking_mini_card_time_stamp);
		labelLine2.setText(msg);
	}
	
	/**
	 * Sets label color of second label in view of this element.
	 * 
	 * @param color color to be set for second label's color. 
	 */

	public void setSecondLabelColor(int color) {
		TextView text = (TextView) findViewById(ViewIds.booking_mini_card_time_stamp);
		text.setTextColor(color);
	}
	
	/**
	 * Sets label size of second label in view of this element.
	 * 
	 * @param size Size of second label. 
	 */
		
	public void setSecondLabelSize(float size) {
		TextView text = (TextView) findViewById(ViewIds.booking_mini_card_time_stamp);
		text.setTextSize(size);
	}	
	
	/**
	 * Sets third label of this {@link ViewsBookingMiniCard}.
	 * 
	 * @param text Text string to be used as third-label in view of this element.
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setThirdLabel(String text) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Third label is not supported in mini card for horizontal mode");
        } else {
			TextView label = (TextView)findViewById(ViewIds.booking_mini_card_job_title);
			// A null text throws NullPointerException here. Only the empty string hides the label.
			if(!text.equals("")) {
				label.setVisibility(View.VISIBLE);
				label.setText(text);
			}
			else {
				label.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Sets label color of third label in view of this element.
	 * 
	 * @param color color to be set for third label's color. 
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setThirdLabelColor(int color) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Third label is not supported in mini card for horizontal mode");
        } else {
			TextView label = (TextView) findViewById(ViewIds.booking_mini_card_job_title);
			// Setting the color forces the third label visible, even if an empty text hid it
			// before. Call setThirdLabel last to keep an empty label hidden.
			label.setVisibility(View.VISIBLE);
			label.setTextColor(color);
		}
	}
	
	/**
	 * Sets label size of third label in view of this element.
	 * 
	 * @param size Size of third label. 
	 * @throws UnsupportedOperationException if the card is in horizontal mode
	 */

	public void setThirdLabelSize(float size) {
		if (mode == 0) {
        	throw new UnsupportedOperationException("Third label is not supported in mini card for horizontal mode");
        } else {
        	TextView label = (TextView) findViewById(ViewIds.booking_mini_card_job_title);
			// As with the color setter, this shows the label again regardless of its current text.
			label.setVisibility(View.VISIBLE);
			label.setTextSize(size);
		}
	}
	

	/** The listeners the screen gave for the two call-to-action buttons and the ETA label. */
	public CardActionListener ctaListener;
	public CardActionListener cta2Listener;
	public CardActionListener fourthLabelListener;

	/** The holder of the card's CTA and map containers. */
	public FrameLayout getDynamicViewsHolder() {
		return (FrameLayout) findViewById(ViewIds.booking_mini_card_dynamic_views_holder);
	}

	/** The other member's picture on the card: the image at url, or their initials' placeholder without one. */
	public void setProfileImage(String url, String initials) {
		ImageView image = (ImageView) findViewById(ViewIds.booking_mini_card_image);
		if (TextUtils.isEmpty(url)) {
			image.setImageDrawable(null);
			image.setContentDescription(initials);
		} else {
			no.ImageLoader.INSTANCE.loadProfileImage(getContext(), url, image);
		}
	}

	/** The caregiver on the way: their first name and arrival time in the ETA label. */
	public void setProviderImage(String firstName, String eta) {
		setFourthLabel(TextUtils.isEmpty(eta) ? firstName : firstName + " \u00b7 " + eta);
	}
}
