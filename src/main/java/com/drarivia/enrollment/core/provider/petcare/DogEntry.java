package com.drarivia.enrollment.core.provider.petcare;

import java.io.Serializable;

/** A dog that lives in the boarding home (id -1 until the server keeps it), with its photo once one is added. */
public class DogEntry implements Serializable {
    public long id;
    public String name;
    public String breedId;
    public int age;
    public int weight;
    public boolean rabiesVaccinated;
    public boolean neutered;
    public boolean dhlpVaccinated;
    public boolean bordetellaVaccinated;
    public CarePhoto photo;

    public DogEntry(long id, String name, String breedId, int age, int weight, boolean rabiesVaccinated, boolean neutered,
                    boolean dhlpVaccinated, boolean bordetellaVaccinated, CarePhoto photo) {
        this.id = id;
        this.name = name;
        this.breedId = breedId;
        this.age = age;
        this.weight = weight;
        this.rabiesVaccinated = rabiesVaccinated;
        this.neutered = neutered;
        this.dhlpVaccinated = dhlpVaccinated;
        this.bordetellaVaccinated = bordetellaVaccinated;
        this.photo = photo;
    }
}
