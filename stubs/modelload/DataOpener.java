// Stand-in for the image library's data-opener holder (not served): only the members MultiTypeWrapper uses.
package modelload;

public class DataOpener {
    public final int kind;

    public DataOpener(int kind) {
        this.kind = kind;
    }
}
