package app.places;

/** One place the autocomplete offers: its text and the reference its details are fetched by. */
public class Prediction {
    public String reference;
    public String description;
}
