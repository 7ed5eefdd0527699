// Stand-in for the analytics SDK's flag list (not served): only the members this app calls.
package measurement;

public final class MeasurementFlags {
    /** How long a stored pending URI stays fresh, in ms. */
    public static final MeasurementFlag pendingUriTimeout = new MeasurementFlag("measurement.pending_uri_timeout", 3600000L);

    private MeasurementFlags() {
    }
}
