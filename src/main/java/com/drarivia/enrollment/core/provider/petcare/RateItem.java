package com.drarivia.enrollment.core.provider.petcare;

import care.model.PetServiceType;

/** The area's average rates of one pet service (util/averageRateByZip), 0 where the server gave none. */
public class RateItem {
    public PetServiceType service;
    public double inHomeAverage;
    public double thirtyMinAverage;
    public double sixtyMinAverage;
    public double startingAverage;
}
