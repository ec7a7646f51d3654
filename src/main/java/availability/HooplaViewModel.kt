package availability

/** How the one-time availability calendar is shown: to look and edit (NORMAL), or while setting up, with Save and Skip (SETUP). */
enum class HooplaViewModel {
    NORMAL,
    SETUP
}
