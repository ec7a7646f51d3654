package bookingcards

/** Where a list of booking cards is shown; MHP_CARDS is the dashboard's carousel. */
enum class CardType { MHP_CARDS }
