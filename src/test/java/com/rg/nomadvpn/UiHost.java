package com.rg.nomadvpn;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import com.rg.nomadvpn.service.ConfigurationRunnable;
import com.rg.nomadvpn.service.PingRunnable;

import de.blinkt.openvpn.VpnProfile;
import locator.ServiceLocator;
import remoteconfig.ConfigFetchHandler;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.Predicate;

/** Test helpers: starts MainActivity as the launcher does, taps drawer items, reads list rows. */
public final class UiHost {
    private UiHost() {
    }

    public static final String BALANCER_URL = "https://auto.servers.example/api/bandwidth?token=";

    /**
     * Pings go to 127.0.0.1, and the remote config holds the catalogue's balancer URL, so no run
     * leaves this machine and the stored URL stays as the catalogue wrote it.
     */
    public static MainActivity start() throws IOException {
        System.setProperty(PingRunnable.HOST_PROPERTY, "127.0.0.1");
        File config = File.createTempFile("remoteconfig", ".json");
        config.deleteOnExit();
        Files.write(config.toPath(), ("{\"balancertwoUrl\": \"" + BALANCER_URL + "\"}").getBytes(StandardCharsets.UTF_8));
        System.setProperty(ConfigFetchHandler.FILE_PROPERTY, config.getPath());
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName("com.rg.nomadvpn", "com.rg.nomadvpn.MainActivity");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a drawer item and lets the 275 ms delay pass. */
    public static void tapDrawerItem(MainActivity activity, int itemId) {
        activity.navigationView.getMenu().performIdentifierAction(itemId, 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        idle();
    }

    /** Waits up to 5 s for the rebuilt engine profile to match. */
    public static boolean awaitProfile(Predicate<VpnProfile> match) throws InterruptedException {
        ConfigurationRunnable configuration = ServiceLocator.get(ConfigurationRunnable.class);
        for (int i = 0; i < 50; i++) {
            VpnProfile profile = configuration.vpnProfile;
            if (profile != null && match.test(profile)) {
                return true;
            }
            Thread.sleep(100);
        }
        return false;
    }

    public static Fragment screen(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    /** Creates and binds the holder of one adapter position, as the RecyclerView would. */
    public static RecyclerView.ViewHolder row(RecyclerView recyclerView, int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
