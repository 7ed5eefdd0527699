// Stand-in for the serialization library's configuration source (not served): only the members CompositeFunction1 uses.
package support;

public interface ConfigSource {
}
