package app.functions;

/**
 * The ComponentRef made for a class that has no registered one.
 */
public final class ComponentRefImpl implements ComponentRef {
    public final Object type;

    public ComponentRefImpl(Object type) {
        this.type = type;
    }
}
