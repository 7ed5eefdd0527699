// Stand-in for the tasks library's cancel listener (obfuscated, not served): only the members MultiPurposeAdapter overrides; MultiTypeWrapper keeps the default, which does nothing.
package g5;

public interface c_2 {
    default void onCanceled() {
    }
}
