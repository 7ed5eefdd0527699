// Stand-in for the material library's edge treatment (obfuscated, not served): only the members MultiPurposeAdapter uses.
package c3;

public class p {
}
