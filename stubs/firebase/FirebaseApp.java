// Stand-in for Firebase's FirebaseApp (not served): only the members this app calls.
package firebase;

import android.content.Context;

import com.rg.nomadvpn.App;

import java.util.HashMap;
import java.util.Map;

import remoteconfig.RemoteConfigComponent;

/**
 * The default app of the application context; a new application context (a new process, or a new
 * Robolectric test) gets a new instance.
 */
public final class FirebaseApp {
    private static FirebaseApp instance;

    public final Context context;
    public final Components components;

    private FirebaseApp(Context context) {
        this.context = context;
        this.components = new Components(context);
    }

    public static synchronized FirebaseApp getInstance() {
        Context context = App.context;
        if (instance == null || instance.context != context) {
            instance = new FirebaseApp(context);
        }
        return instance;
    }

    /** Checks that the app is usable; a stand-in app is never deleted. */
    public void checkNotDeleted() {
    }

    /** The app's components, one instance per class. */
    public static final class Components {
        private final Context context;
        private final Map<Class<?>, Object> components = new HashMap<>();

        Components(Context context) {
            this.context = context;
        }

        public synchronized Object get(Class<?> type) {
            Object component = components.get(type);
            if (component == null && type == RemoteConfigComponent.class) {
                component = new RemoteConfigComponent(context);
                components.put(type, component);
            }
            return component;
        }
    }
}
