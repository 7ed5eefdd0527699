// Stand-in for the image library's fallback model loader (not served): only the members this app calls.
package modelload;

/** The loader a factory falls back to; it keeps the factory that built it. */
public class FallbackLoader implements Loader {
    public final Object factory;

    public FallbackLoader(Object factory) {
        this.factory = factory;
    }
}
