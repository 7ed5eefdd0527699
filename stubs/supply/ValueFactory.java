// Stand-in for a library's value factory interface (not served): only the members this app calls.
package supply;

public interface ValueFactory {
    Object createPair();
}
