// Stand-in for the GMS measurement consent sources (not served): only the members MultiTypeWrapper uses.
package measurement;

public enum ConsentSource {
    UNSET('0'),
    API('1'),
    INITIALIZATION('2'),
    MANIFEST('3'),
    TCF('4');

    /** The source's code character. */
    public final char code;

    ConsentSource(char code) {
        this.code = code;
    }
}
