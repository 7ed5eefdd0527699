// Stand-in for the GMS measurement consent sources (obfuscated, not served): only the members MultiTypeWrapper uses.
package d5;

public enum f_2 {
    UNSET('0'),
    API('1'),
    INITIALIZATION('2'),
    MANIFEST('3'),
    TCF('4');

    /** The source's code character. */
    public final char b;

    f_2(char b) {
        this.b = b;
    }
}
