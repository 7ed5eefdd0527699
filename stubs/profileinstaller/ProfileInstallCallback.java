// Stand-in for the profile-installer library's diagnostics callback (not served in this form): only the members MultiPurposeAdapter overrides.
package profileinstaller;

public interface ProfileInstallCallback {
    void logCompressed();

    void onInstallResult(int resultCode, Object data);
}
