package designsystem

/** The answer a Hoopla review question (HooplaViewsReviewsMicroAttributes) holds; NONE until a pill is picked. */
enum class HooplaAnswer {
    YES,
    NO,
    NONE
}
