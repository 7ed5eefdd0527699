// Stand-in for a collections library's growable int list (not served): only the members CompositeFunction1 calls.
package lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class IntList {
    private final ArrayList<Integer> values = new ArrayList<>();

    public void add(int value) {
        values.add(value);
    }

    public List<Integer> toList() {
        return Collections.unmodifiableList(new ArrayList<>(values));
    }
}
