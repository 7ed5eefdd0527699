// Stand-in for obfuscated emoji-library and play-core callbacks (not served): only the members MultiTypeWrapper overrides.
package f1;

public interface o_2 {
    boolean d(CharSequence sequence, int start, int end, v_2 metadata);

    void p();

    Object i();
}
