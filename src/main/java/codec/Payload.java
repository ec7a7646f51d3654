package codec;

/**
 * The value an Encoder hands to the connection it applies to.
 */
public class Payload {
}
