package com.drarivia.enrollment.core.provider.petcare;

/** The kind of the boarding home, by the option id the server keeps (typeOfHome). */
public enum HomeType {
    APARTMENT("PCDOGBHDT001"),
    HOME("PCDOGBHDT002");

    public final String optionId;

    HomeType(String optionId) {
        this.optionId = optionId;
    }
}
