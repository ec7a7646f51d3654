package com.drarivia.sdk.caremodules;

import java.io.Serializable;

/** One line of an order summary: its label and the amount as shown ("$19.00"). */
public class SummaryLine implements Serializable {
    private static final long serialVersionUID = 1L;

    public String label = "";
    public String value = "";
}
