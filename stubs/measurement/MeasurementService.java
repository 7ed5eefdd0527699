// Stand-in for the analytics SDK's service side (not served): only the members this app calls.
package measurement;

public class MeasurementService {
    public MeasurementScion scion;
    private final ScionScheduler scheduler = new ScionScheduler();

    public ScionScheduler scheduler() {
        return scheduler;
    }
}
