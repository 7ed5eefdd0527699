// Stand-in for the GMS base client (obfuscated, not served): only the members MultiPurposeAdapter uses.
package j4;

public class e_2 {
    private final Object service;

    public e_2(Object service) {
        this.service = service;
    }

    /** The connected service interface. */
    public Object t() {
        return service;
    }
}
