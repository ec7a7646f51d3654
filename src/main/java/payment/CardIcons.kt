package payment

import app.model.CardType
import app.resources.DrawableIds

/** The icon of a saved card's brand, as the booking's payment method shows it; a brand without its own icon shows the plain card. */
object CardIcons {
    @JvmStatic
    fun iconFor(cardType: CardType): Int = when (cardType) {
        CardType.VISA -> DrawableIds.ic_visa
        CardType.MASTER -> DrawableIds.ic_master_card
        CardType.AMEX, CardType.AMERICAN_EXPRESS -> DrawableIds.ic_american_express
        CardType.DISCOVER -> DrawableIds.ic_discover
        else -> DrawableIds.ic_creditcard
    }

    /** The order summary's name for [iconFor]. */
    @JvmStatic
    fun iconResource(cardType: CardType): Int = iconFor(cardType)
}
