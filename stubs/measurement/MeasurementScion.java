// Stand-in for the analytics SDK's central object (not served): only the members this app calls.
package measurement;

public class MeasurementScion {
    public final ScionLogger logger = new ScionLogger();
    public final ScionPrefs prefs = new ScionPrefs();
    public final ScionConfig config = new ScionConfig();
    public final ScionScheduler scheduler = new ScionScheduler();
    public boolean recordingSuppressed;

    public boolean isRecordingSuppressed() {
        return recordingSuppressed;
    }

    public static void checkComponent(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkStorage(Object storage) {
        if (storage == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
