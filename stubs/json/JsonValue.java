// Stand-in for the JSON library's element base class (not served): only the members CompositeFunction1 uses.
package json;

public abstract class JsonValue {
}
