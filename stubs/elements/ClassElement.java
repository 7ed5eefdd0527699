// Stand-in for the serialization library's class element (not served): only the members CompositeFunction1 uses.
package elements;

public class ClassElement {
}
