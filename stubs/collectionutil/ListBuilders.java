// Stand-in for a collections library's list builder (not served): only the members CompositeFunction1 calls.
package collectionutil;

import java.util.List;

import lists.IntList;

public final class ListBuilders {
    private ListBuilders() {
    }

    /** A read-only copy of the values, in order. */
    public static List<Integer> build(IntList values) {
        return values.toList();
    }
}
