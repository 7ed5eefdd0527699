// Stand-in for the image library's unit model loader (not served): only the members MultiTypeWrapper uses.
package modelload;

public final class UnitLoader implements Loader {
    public static final UnitLoader INSTANCE = new UnitLoader();

    private UnitLoader() {
    }
}
