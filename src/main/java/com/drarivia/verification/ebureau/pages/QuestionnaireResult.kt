package com.drarivia.verification.ebureau.pages

/** The server's answer to the knowledge questions: whether they were passed, and its message. */
class QuestionnaireResult(val passed: Boolean, val message: String?)
