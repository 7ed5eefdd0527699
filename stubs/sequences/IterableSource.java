// Stand-in for a sequence library's iterable source (not served): only the members CompositeFunction1 calls.
package sequences;

import java.util.Iterator;

public interface IterableSource {
    Iterator<?> iterator();
}
