// Stand-in for the emoji library's typeface span metadata (obfuscated, not served): only the members MultiTypeWrapper uses.
package f1;

public class v_2 {
    /** The metadata flags. */
    public int c;
}
