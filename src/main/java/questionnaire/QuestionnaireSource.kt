package questionnaire

/** Where the caregiver's questionnaire was opened from. */
enum class QuestionnaireSource { NONE }
