// Stand-in for the GMS measurement configuration (not served): only the members MultiTypeWrapper uses.
package measurement;

public class MeasurementConfig {
}
