package data;

import remote.Api;

/** Where the caregiver's upgrade plans are loaded from. */
public final class PlanRepository {
    public final Api api = new Api();
}
