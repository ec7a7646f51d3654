package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One background check a seeker may order (backgroundcheck options): its type (CRIMINAL, ENHANCEDPLUS, MVR, ...),
 * fee and the texts of its plan card.
 */
public class BackgroundCheckOption implements Serializable {
    private static final long serialVersionUID = 1L;

    public String type;
    public double fee;
    public String title;
    public String mDescription;
    public ArrayList<String> mDetail;
    public String mButtonText;
    public String mStatus;
}
