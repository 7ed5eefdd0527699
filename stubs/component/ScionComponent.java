// Stand-in for the analytics SDK's component base (not served): only the members this app calls.
package component;

/** A part of the analytics SDK that belongs to one scion. */
public interface ScionComponent {
    Object getScion();
}
