package interaction

/** Learn about HomePay (the promotions card). */
object HomepayPromoAction : InteractionData
