package g9

/** The screen hosting a P2P card form, told that the card was kept ([lastDigits]: its last four digits). */
interface CardSaveListener {
    fun onCardSaved(lastDigits: String?)
}
