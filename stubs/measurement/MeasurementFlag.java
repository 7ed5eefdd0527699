// Stand-in for the analytics SDK's config flag (not served): only the members this app calls.
package measurement;

/** A named long setting with its default. */
public class MeasurementFlag {
    public final String name;
    public final long defaultValue;

    public MeasurementFlag(String name, long defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }
}
