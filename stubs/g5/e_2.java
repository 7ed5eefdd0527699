// Stand-in for the tasks library's failure listener (obfuscated, not served): only the members MultiPurposeAdapter and MultiTypeWrapper override.
package g5;

public interface e_2 {
    void onFailure(Exception exception);
}
