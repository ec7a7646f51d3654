package com.drarivia.enrollment.core.provider.petcare;

/** What a pet-care photo shows: the boarding home, or a dog that lives there. */
public enum ObjectType {
    PROPERTY,
    DOG
}
