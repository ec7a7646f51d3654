package com.drarivia.sdk.caremodules;

/** The Hoopla background check's types the app reads from the server. */
public final class BackgroundCheck {
    private BackgroundCheck() {
    }

    /** One identity (KBA) question with the answer the seeker checked (null until one is). */
    public static class KBAQuestion extends KnowledgeQuestion {
        private static final long serialVersionUID = 1L;

        public String selectedAnswer;

        public KBAQuestion(KnowledgeQuestion asked) {
            text = asked.text;
            answers = asked.answers;
        }
    }
}
