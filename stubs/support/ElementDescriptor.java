// Stand-in for the JSON library's element descriptor (not served): only the members CompositeFunction1 uses.
package support;

public final class ElementDescriptor {
    public final int index;

    public ElementDescriptor(int index) {
        this.index = index;
    }
}
