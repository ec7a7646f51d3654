package tutorial;

/**
 * A type that Resource implements; it declares no members of its own.
 */
public interface TutorialHost {
}
