// Stand-in for the GMS base client (not served): only the members MultiPurposeAdapter uses.
package telemetry;

public class GmsClient {
    private final Object service;

    public GmsClient(Object service) {
        this.service = service;
    }

    /** The connected service interface. */
    public Object getService() {
        return service;
    }
}
