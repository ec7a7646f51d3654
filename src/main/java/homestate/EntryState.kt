package homestate

/** Which seeker home the app opens: the enterprise one, the guided one with or without a job, or the default. */
enum class EntryState {
    ENTERPRISE,
    DEFAULT,
    GUIDED_WITH_JOB,
    GUIDED_WITHOUT_JOB
}
