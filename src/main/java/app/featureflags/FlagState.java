package app.featureflags;

/**
 * State of the flag client as the flag flows report it; {@link ClientStatus} holds the states.
 */
public abstract class FlagState {
}
