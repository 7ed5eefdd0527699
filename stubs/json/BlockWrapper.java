// Stand-in for the JSON library's deferred element descriptor (not served): only the members CompositeFunction1 uses.
package json;

import support.ElementDescriptor;

public final class BlockWrapper {
    public final ElementDescriptor descriptor;

    public BlockWrapper(ElementDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
