package questionnaire

/** The questionnaire's step to open on. */
enum class QuestionnaireStep { NONE }
