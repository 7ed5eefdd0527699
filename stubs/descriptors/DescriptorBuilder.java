// Stand-in for the serialization library's class-descriptor builder (not served): only the members CompositeFunction1 calls.
package descriptors;

import java.util.ArrayList;
import java.util.List;

import json.BlockWrapper;

public final class DescriptorBuilder {
    public final List<String> elementNames = new ArrayList<>();
    public final List<BlockWrapper> elementDescriptors = new ArrayList<>();

    /** Adds one element: its name and its descriptor, in call order. */
    public static void element(DescriptorBuilder builder, String elementName, BlockWrapper descriptor) {
        builder.elementNames.add(elementName);
        builder.elementDescriptors.add(descriptor);
    }
}
