package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;
import java.util.HashMap;

/** One pet service a caregiver offers (its type as the server names it: boarding, sitting, ...) and its rates. */
public class CareService implements Serializable {
    public final String serviceType;
    public HashMap<String, Object> values = new HashMap<>();

    public CareService(String serviceType) {
        this.serviceType = serviceType;
    }
}
