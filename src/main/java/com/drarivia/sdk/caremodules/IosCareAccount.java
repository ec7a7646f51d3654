package com.drarivia.sdk.caremodules;

/** The account of a member who subscribed through the iOS app, whose subscription is managed there. */
public class IosCareAccount extends CareAccount {
    private static final long serialVersionUID = 1L;

    public boolean isIosUser;
}
