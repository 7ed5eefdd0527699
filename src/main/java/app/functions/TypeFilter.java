package app.functions;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Gives the first of a list of type arguments, read when it is asked for; kind tells the two
 * callers in CompositeFunction2 apart.
 */
public final class TypeFilter implements Function0<Object> {
    public final List types;
    public final int kind;

    public TypeFilter(List types, int kind) {
        this.types = types;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return types.get(0);
    }
}
