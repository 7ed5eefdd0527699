// Stand-in for an obfuscated shape-appearance config factory of the material library (not served): only the members MultiPurposeAdapter overrides.
package x3;

public interface a_2 {
    Object createConfig();
}
