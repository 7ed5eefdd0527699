// Stand-in for the analytics SDK's log forwarder (not served): only the members this app calls.
package measurement;

import component.ScionComponent;

/** Forwards log calls to its scion's logger. */
public class LogForwarder implements ScionComponent {
    private final MeasurementScion scion;

    public LogForwarder(MeasurementScion scion) {
        this.scion = scion;
    }

    @Override
    public Object getScion() {
        return scion;
    }
}
