// Stand-in for the GMS telemetry logging client (not served): only the members MultiPurposeAdapter uses.
package telemetry;

public class TelemetryLoggingClient extends GmsClient {
    public TelemetryLoggingClient(TelemetryServiceProxy service) {
        super(service);
    }
}
