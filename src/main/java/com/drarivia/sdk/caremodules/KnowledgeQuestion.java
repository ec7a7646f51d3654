package com.drarivia.sdk.caremodules;

import java.io.Serializable;
import java.util.ArrayList;

/** One identity (KBA) question: its text and the answers to choose from. */
public class KnowledgeQuestion implements Serializable {
    private static final long serialVersionUID = 1L;

    public String text;
    public ArrayList<String> answers = new ArrayList<>();
}
