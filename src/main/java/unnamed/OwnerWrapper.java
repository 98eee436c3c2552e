/*
 * Exposes one fixed SourceNode through the SourceProvider interface, returning the node given at
 * construction.
 */
package unnamed;

public final class OwnerWrapper implements SourceProvider {
    public final SourceNode delegate;

    public OwnerWrapper(SourceNode delegate) { this.delegate = delegate; }

    @Override
    public final SourceNode source() { return delegate; }
}
