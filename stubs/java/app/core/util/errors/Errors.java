package app.core.util.errors;

/**
 * Stand-in for the publisher's shared error types (outside code that can't be had): only the
 * exception the event bus throws.
 */
public final class Errors {
    private Errors() {
    }

    /** Thrown when a subscription names a class that is not an event. */
    public static final class InvalidEventClassException extends RuntimeException {
    }
}
