// Stand-in for the image library's adapter-backed model loader (not served): only the members this app calls.
package loaders;

import modelload.Loader;

/** A loader that hands its work to an adapter. */
public class AdapterLoader implements Loader {
    public final Object adapter;

    public AdapterLoader(Object adapter) {
        this.adapter = adapter;
    }
}
