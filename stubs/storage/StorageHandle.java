// Stand-in for a library's storage handle (not served): only the members this app calls.
package storage;

/** A handle on some storage; callers only pass it on. */
public class StorageHandle {
}
