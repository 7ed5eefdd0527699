// Stand-in for a library's storage/DAO pair source (not served): only the members this app calls.
package binding;

/** Holds the storage and the DAO that a binding is made from. */
public class DaoBindingSource {
    public Object storage;
    public Object dao;
}
