// Stand-in for the material library's corner treatment (obfuscated, not served): only the members MultiPurposeAdapter uses.
package f3;

public class e_2 {
}
