package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;
import java.util.ArrayList;

import care.model.ChildAgeRange;
import care.model.PetType;

/** The home a caregiver boards dogs in: its kind, yard, house rules, who else lives there, and its photos. */
public class BoardingHome implements Serializable {
    public HomeType home;
    public YardSize yardSize;
    public boolean fencedYard;
    public PetsAllowedOption petsAllowedOnFurniture;
    public boolean petHouseBroken;
    public boolean onlySeekBoarding;
    public ArrayList<ChildAgeRange> children = new ArrayList<>();
    public ArrayList<PetType> otherPets = new ArrayList<>();
    public ArrayList<CarePhoto> photos = new ArrayList<>();
}
