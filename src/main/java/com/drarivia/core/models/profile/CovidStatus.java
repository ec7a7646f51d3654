package com.drarivia.core.models.profile;

import care.model.FeverStatus;

import java.io.Serializable;

/**
 * The household fever check a provider reports (the provider-details reply's general.healthSection):
 * its status, how many days ago it was set, and whether it is shown to families as fever free.
 */
public final class CovidStatus implements Serializable {
    public FeverStatus status;
    public int daysAgo;
    public boolean isFeverFree;
}
