package app.functions;

/**
 * A reference to a component resolved for a class; CompositeFunction1 kinds 0 and 1 look one up.
 */
public interface ComponentRef {
}
