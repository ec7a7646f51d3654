package com.drarivia.enrollment.core.provider.petcare;

import java.util.ArrayList;

/** Boarding in the caregiver's home: its rates, the home (flowDetails) and the dogs that live there. */
public class BoardingDetails extends CareService {
    public BoardingHome flowDetails = new BoardingHome();
    public ArrayList<DogEntry> dogs = new ArrayList<>();

    public BoardingDetails() {
        super("boarding");
    }
}
