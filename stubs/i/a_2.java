// Stand-in for the app-compat library's drawer arrow drawable (obfuscated, not served): only the members MultiPurposeAdapter uses.
package i;

public class a_2 {
}
