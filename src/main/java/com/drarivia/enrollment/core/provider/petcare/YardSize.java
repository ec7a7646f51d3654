package com.drarivia.enrollment.core.provider.petcare;

/** The boarding home's outdoor area, by the option id the server keeps (outDoorSizeArea). */
public enum YardSize {
    NO_YARD("PCDOGBHDS001"),
    SMALL_YARD("PCDOGBHDS002"),
    MEDIUM_YARD("PCDOGBHDS003"),
    LARGE_YARD("PCDOGBHDS004");

    public final String optionId;

    YardSize(String optionId) {
        this.optionId = optionId;
    }
}
