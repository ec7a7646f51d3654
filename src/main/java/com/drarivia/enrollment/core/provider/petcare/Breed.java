package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;

/** A dog breed of the server's list (util/petcareService/dogBreeds): its id and name. */
public class Breed implements Serializable {
    public final String id;
    public final String name;

    public Breed(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
