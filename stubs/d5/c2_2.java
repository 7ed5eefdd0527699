// Stand-in for the GMS measurement configuration (obfuscated, not served): only the members MultiTypeWrapper uses.
package d5;

public class c2_2 {
}
