// Stand-in for the serialization library's check for classes that get a default component (not served): only the members CompositeFunction1 calls.
package refs;

import reflect.KClassRef;

public final class RefCheck {
    private RefCheck() {
    }

    /** True for interfaces, which get a component made for them. */
    public static boolean isSupported(KClassRef clazz) {
        return clazz.jClass.isInterface();
    }
}
