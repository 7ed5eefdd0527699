// Stand-in for the serialization library's (empty) serializers module (not served): only the members CompositeFunction2 uses.
package modules;

public final class TypeHelpers {
    public static final TypeHelpers DEFAULT = new TypeHelpers();
}
