// Stand-in for a library's storage/DAO binding (not served): only the members this app calls.
package binding;

import storage.StorageHandle;

/** A storage handle paired with a DAO. */
public class DaoBinding {
    public final StorageHandle storage;
    public final Object dao;

    public DaoBinding(StorageHandle storage, Object dao) {
        this.storage = storage;
        this.dao = dao;
    }
}
