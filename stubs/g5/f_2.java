// Stand-in for the tasks library's success listener (obfuscated, not served): only the members MultiPurposeAdapter and MultiTypeWrapper override.
package g5;

public interface f_2 {
    void onSuccess(Object result);
}
