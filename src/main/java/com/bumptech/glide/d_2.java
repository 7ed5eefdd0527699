package com.bumptech.glide;

import app.functions.ComponentRef;

/** The app's own statics under the name the code gives them: the session start and the nullable component. */
public final class d_2 {
    /** When the current connection session started, in ms. */
    public static long a;

    private d_2() {
    }

    /** The component that also accepts null, wrapping ref. */
    public static ComponentRef q(ComponentRef ref) {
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
