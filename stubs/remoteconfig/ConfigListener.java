// Stand-in for Firebase Remote Config's activated-config listener (not served): only the members this app calls.
package remoteconfig;

public interface ConfigListener {
    void onConfig(ConfigSnapshot snapshot);
}
