package widgets;

/**
 * A tap on one of the booking mini card's controls (its call-to-action buttons or its ETA label), as the screens
 * hand it to ViewsBookingMiniCard.
 */
public interface CardActionListener {
    void onAction();
}
