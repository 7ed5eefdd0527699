// Stand-in for Firebase's FirebaseApp (obfuscated m6.g_2, not served): only the members this app calls.
package m6;

import android.content.Context;

import com.rg.nomadvpn.App;

import java.util.HashMap;
import java.util.Map;

/**
 * The default app of the application context; a new application context (a new process, or a new
 * Robolectric test) gets a new instance.
 */
public final class g_2 {
    private static g_2 instance;

    public final Context context;
    public final Components d;

    private g_2(Context context) {
        this.context = context;
        this.d = new Components(context);
    }

    public static synchronized g_2 b() {
        Context context = App.context;
        if (instance == null || instance.context != context) {
            instance = new g_2(context);
        }
        return instance;
    }

    /** Checks that the app is usable; a stand-in app is never deleted. */
    public void a() {
    }

    /** The app's components, one instance per class. */
    public static final class Components {
        private final Context context;
        private final Map<Class<?>, Object> components = new HashMap<>();

        Components(Context context) {
            this.context = context;
        }

        public synchronized Object a(Class<?> type) {
            Object component = components.get(type);
            if (component == null && type == h7.n_2.class) {
                component = new h7.n_2(context);
                components.put(type, component);
            }
            return component;
        }
    }
}
