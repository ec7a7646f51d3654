package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

/** One item of a background check report: its title and the cases found under it. */
public class ReportItem implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;
    public ArrayList<String> cases = new ArrayList<>();
}
