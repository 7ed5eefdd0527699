package androidx.appcompat.app;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.functions.ComponentRef;
import app.functions.TypeFilter;
import modules.TypeHelpers;
import reflect.KClassRef;

/**
 * The app's own statics under the name the code gives them: the application context (set when the
 * application starts) and the component lookups.
 */
public final class a_2 {
    public static Context a;

    private a_2() {
    }

    public static Context j() {
        return a;
    }

    /** The component the class declares through a static serializer() method, or null. */
    public static ComponentRef s(KClassRef clazz) {
        return q(clazz, new ArrayList<>(), null);
    }

    /**
     * One component per type argument (each a KClassRef), in order; a missing one throws when
     * failOnMissing is set and otherwise makes the result null.
     */
    public static List<ComponentRef> t(TypeHelpers module, List<?> types, boolean failOnMissing) {
        List<ComponentRef> refs = new ArrayList<>();
        for (Object type : types) {
            ComponentRef ref = s((KClassRef) type);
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
    public static ComponentRef q(KClassRef clazz, List<ComponentRef> refs, TypeFilter elementType) {
        for (Method method : clazz.jClass.getMethods()) {
            if (method.getName().equals("serializer") && method.getParameterCount() == refs.size()
                    && java.lang.reflect.Modifier.isStatic(method.getModifiers())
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
}
