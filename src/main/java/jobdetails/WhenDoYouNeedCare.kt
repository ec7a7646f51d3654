package jobdetails

/** How often a posted job's care is needed: again and again, or once. */
enum class WhenDoYouNeedCare { RECURRING, ONE_TIME }
