package com.rg.nomadvpn.db;

/**
 * A mutable box for one value; MultiTypeWrapper reads value.
 */
public final class ValueHolder {
    public Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }
}
