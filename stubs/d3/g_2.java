// Stand-in for the image library's array pool (obfuscated, not served): only the members MultiTypeWrapper calls.
package d3;

import java.lang.reflect.Array;
import java.util.ArrayList;

public class g_2 {
    private final ArrayList<Object> free = new ArrayList<>();

    /** An array of arrayClass with at least size elements, reused when one was handed back. */
    public synchronized Object c(int size, Class<?> arrayClass) {
        for (int i = 0; i < free.size(); i++) {
            Object array = free.get(i);
            if (array.getClass() == arrayClass && Array.getLength(array) >= size) {
                return free.remove(i);
            }
        }
        return Array.newInstance(arrayClass.getComponentType(), size);
    }

    /** Hands an array back for reuse. */
    public synchronized void g(Object array) {
        free.add(array);
    }
}
