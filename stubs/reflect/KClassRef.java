// Stand-in for a reflection library's class reference (not served): only the members CompositeFunction1/2 use.
package reflect;

public final class KClassRef {
    public final Class<?> jClass;

    public KClassRef(Class<?> jClass) {
        this.jClass = jClass;
    }
}
