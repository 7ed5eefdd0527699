package app.functions;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import modules.TypeHelpers;
import reflect.KClassRef;

/** Finds the component a class declares, as CompositeFunction1 and CompositeFunction2 look one up. */
public final class ComponentLookup {
    private ComponentLookup() {
    }

    /** The component the class declares through a static serializer() method, or null. */
    public static ComponentRef declaredComponent(KClassRef clazz) {
        return declaredComponent(clazz, new ArrayList<>(), null);
    }

    /**
     * One component per type argument (each a KClassRef), in order; a missing one throws when
     * failOnMissing is set and otherwise makes the result null.
     */
    public static List<ComponentRef> componentsForTypeArguments(TypeHelpers module, List<?> types, boolean failOnMissing) {
        List<ComponentRef> refs = new ArrayList<>();
        for (Object type : types) {
            ComponentRef ref = declaredComponent((KClassRef) type);
            if (ref == null) {
                if (failOnMissing) {
                    throw new IllegalArgumentException("No component for " + ((KClassRef) type).jClass.getName());
                }
                return null;
            }
            refs.add(ref);
        }
        return refs;
    }

    /** The component the class declares through a static serializer(ComponentRef...) method taking refs, or null. */
    public static ComponentRef declaredComponent(KClassRef clazz, List<ComponentRef> refs, TypeFilter elementType) {
        for (Method method : clazz.jClass.getMethods()) {
            if (method.getName().equals("serializer") && method.getParameterCount() == refs.size()
                    && Modifier.isStatic(method.getModifiers())
                    && ComponentRef.class.isAssignableFrom(method.getReturnType())) {
                try {
                    return (ComponentRef) method.invoke(null, refs.toArray());
                } catch (ReflectiveOperationException e) {
                    return null;
                }
            }
        }
        return null;
    }

    /** The component that also accepts null, wrapping ref. */
    public static ComponentRef nullable(ComponentRef ref) {
        return new NullableRef(ref);
    }

    /** A component that accepts null as well as what its wrapped component accepts. */
    public static final class NullableRef implements ComponentRef {
        public final ComponentRef ref;

        public NullableRef(ComponentRef ref) {
            this.ref = ref;
        }
    }
}
