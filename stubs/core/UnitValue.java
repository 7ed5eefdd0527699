// Stand-in for the serialization library's name for kotlin.Unit (not served): only the members CompositeFunction1 uses.
package core;

public final class UnitValue {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private UnitValue() {
    }
}
