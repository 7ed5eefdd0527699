// Stand-in for the GMS measurement consent types (not served): only the members MultiTypeWrapper uses.
package measurement;

public enum ConsentType {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
