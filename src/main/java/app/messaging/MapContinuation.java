/*
 * Resume state for PetAnimal.buildMap: besides result and label it keeps a LinkedHashMap and a
 * parent PetAnimal as fields, and invokeSuspend sets label's sign bit before calling buildMap with
 * itself.
 */
package app.messaging;

import java.util.LinkedHashMap;

public final class MapContinuation extends vj.c_2 {
    public final PetAnimal animal;
    public LinkedHashMap map;
    public PetAnimal parent;
    public Object result;
    public int label;

    public MapContinuation(PetAnimal animal, tj.f_2 completion) {
        this.animal = animal;
        super(completion);
    }

    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label = this.label | Integer.MIN_VALUE;
        return this.animal.buildMap(this);
    }
}
