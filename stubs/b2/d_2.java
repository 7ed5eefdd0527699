// Stand-in for the profile-installer library's diagnostics callback (obfuscated, not served): only the members MultiPurposeAdapter overrides.
package b2;

public interface d_2 {
    void logCompressed();

    void onInstallResult(int resultCode, Object data);
}
