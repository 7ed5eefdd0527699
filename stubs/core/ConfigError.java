// Stand-in for the serialization library's configuration error (not served): only the members CompositeFunction1 uses.
package core;

public class ConfigError extends IllegalStateException {
    public ConfigError() {
        super();
    }
}
