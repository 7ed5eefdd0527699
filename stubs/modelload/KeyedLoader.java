// Stand-in for the image library's keyed model loader (not served): only the members MultiTypeWrapper uses.
package modelload;

public class KeyedLoader implements Loader {
    public final int kind;
    public final DataOpener source;

    public KeyedLoader(int kind, DataOpener source) {
        this.kind = kind;
        this.source = source;
    }
}
