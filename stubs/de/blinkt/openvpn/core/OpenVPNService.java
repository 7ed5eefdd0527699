// Stand-in for the OpenVPN engine's VPN service (not served): only the members this app calls.
// It opens no connection; it reports the engine's states for the started profile as the local
// broadcast "connectionState" (extra "state"), up to CONNECTED, and DISCONNECTED when stopped.
// Like a real engine, it cannot connect an unknown profile or one without a config.
package de.blinkt.openvpn.core;

import android.content.Intent;
import android.net.VpnService;
import android.os.Handler;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import de.blinkt.openvpn.VpnProfile;

import java.util.ArrayList;
import java.util.List;

import state.ConnectionState;

public class OpenVPNService extends VpnService {
    /** The running service. */
    public static OpenVPNService instance;

    private static final long STATE_STEP_MS = 500L;

    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacksAndMessages(null);
        String uuid = intent.getStringExtra(getPackageName() + ".profileUUID");
        VpnProfile profile = ProfileManager.nextProfile;
        if (profile == null || profile.config == null || !profile.uuid.toString().equals(uuid)) {
            report(ConnectionState.NOPROCESS);
            stopVPN();
            return START_NOT_STICKY;
        }

        List<ConnectionState> states = new ArrayList<>();
        states.add(ConnectionState.CONNECTING);
        states.add(ConnectionState.RESOLVE);
        if (profile.config != null && profile.config.contains("proto tcp")) {
            states.add(ConnectionState.TCP_CONNECT);
        }
        states.add(ConnectionState.WAIT);
        states.add(ConnectionState.AUTH);
        states.add(ConnectionState.GET_CONFIG);
        states.add(ConnectionState.ASSIGN_IP);
        states.add(ConnectionState.ADD_ROUTES);
        states.add(ConnectionState.CONNECTED);

        long delay = 0L;
        for (ConnectionState state : states) {
            delay += STATE_STEP_MS;
            handler.postDelayed(() -> report(state), delay);
        }
        return START_NOT_STICKY;
    }

    /** Stops the engine: no further states, DISCONNECTED is reported and the service ends. */
    public void stopVPN() {
        handler.removeCallbacksAndMessages(null);
        report(ConnectionState.DISCONNECTED);
        stopForeground(true);
        stopSelf();
    }

    @Override
    public void onRevoke() {
        stopVPN();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void report(ConnectionState state) {
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state.name());
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
