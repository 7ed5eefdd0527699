// Stand-in for the GMS measurement consent types (obfuscated, not served): only the members MultiTypeWrapper uses.
package d5;

public enum z1_2 {
    AD_STORAGE,
    ANALYTICS_STORAGE
}
