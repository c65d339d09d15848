package components;

import providers.ValueProvider;

/**
 * A provider whose value is delivered once: until then its delegate is EMPTY, and a callback may
 * wait for the value.
 */
public class OnceProvider {
    public static final ValueProvider EMPTY = () -> null;

    public ValueProvider delegate = EMPTY;
    public Callback pendingCallback;

    public interface Callback {
        void onProvided(ValueProvider value);
    }
}
