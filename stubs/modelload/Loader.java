// Stand-in for the image library's model loader interface (not served): only the members this app calls.
package modelload;

/** A loader that the loader factories of the merged library roles hand back. */
public interface Loader {
}
