// Stand-in for the image library's options (obfuscated, not served): only the members MultiTypeWrapper uses.
package a3;

public class i_2 {
}
