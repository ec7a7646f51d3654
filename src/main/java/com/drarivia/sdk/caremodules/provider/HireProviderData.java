package com.drarivia.sdk.caremodules.provider;

import java.io.Serializable;

/** The caregiver a family hired, as the hired-contact screen shows them: who they are and how to reach them. */
public class HireProviderData implements Serializable {
    private static final long serialVersionUID = 1L;

    public long memberId;
    public String name;
    public String phone;
    public String email;
    /** The kind of care they were hired for (a service id such as CHILDCARE). */
    public String categoryCode;
}
