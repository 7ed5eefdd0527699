// Stand-in for the image library's model loader interface (not served): only the members this app calls.
package g3;

/** A loader that the loader factories of the merged library roles hand back. */
public interface r_2 {
}
