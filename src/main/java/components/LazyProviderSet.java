package components;

import java.util.HashSet;
import java.util.Set;
import providers.ValueProvider;

/**
 * A set of provided values: providers wait in pendingProviders while values is null, until the set
 * is resolved.
 */
public class LazyProviderSet {
    public Set<Object> values;
    public final Set<ValueProvider> pendingProviders = new HashSet<>();
}
