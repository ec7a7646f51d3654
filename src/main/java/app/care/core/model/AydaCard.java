package app.care.core.model;

/** The care assistant's item of a card message: what it says. */
public class AydaCard {
    public String text;

}
