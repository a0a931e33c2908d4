package app.listeners;

/**
 * Holds no state, so the single shared instance is passed wherever this callback is needed.
 */
public final class NoOpCallback implements c.a.a.a.h_2 {
    public static final NoOpCallback instance = new NoOpCallback();
}
