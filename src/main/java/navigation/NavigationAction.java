/*
 * Runs one drawer choice. It takes the activity from the listener's target and uses the index to
 * either swap a fragment into nav_host_fragment or start an outside Intent. Fragment choices check
 * their menu item and then replace the current screen; intent choices leave the checked item
 * unchanged.
 */
package navigation;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.rg.nomadvpn.MainActivity;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.ui.connection.ConnectionFragment;
import com.rg.nomadvpn.ui.dns.DnsFragment;
import com.rg.nomadvpn.ui.filter.FilterTabFragment;
import com.rg.nomadvpn.ui.protocol.ProtocolFragment;
import com.rg.nomadvpn.ui.server.ServerFragment;

import viewcompat.ViewCallbacks;

/**
 * Opens what a drawer item stands for, posted once the drawer has closed. Index 0-4 check the item
 * and show the connection, server, protocol, DNS and filter screens; 5 opens the leak-test page, 6 shares the
 * app's store link, 7 opens the app's store page for rating and 8 opens Android's VPN settings.
 */
public final class NavigationAction implements Runnable {
    public final ViewCallbacks callbacks;
    public final MenuItem item;
    public final int index;

    public NavigationAction(ViewCallbacks callbacks, MenuItem item, int index) {
        this.callbacks = callbacks;
        this.item = item;
        this.index = index;
    }

    @Override
    public void run() {
        // The cast requires the listener's target to be a MainActivity; any other target throws
        // ClassCastException before the index is examined.
        MainActivity activity = (MainActivity) callbacks.target;
        switch (index) {
            case 0:
                show(activity, ConnectionFragment.class);
                break;
            case 1:
                show(activity, ServerFragment.class);
                break;
            case 2:
                show(activity, ProtocolFragment.class);
                break;
            case 3:
                show(activity, DnsFragment.class);
                break;
            case 4:
                show(activity, FilterTabFragment.class);
                break;
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.leak_test_url))));
                break;
            case 6:
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // The shared text is the share_text string with the app's package name appended
                // directly after it, with no separator added here.
                share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_text) + activity.getPackageName());
                // createChooser makes Android show its app picker each time, titled with the
                // drawer item's own title.
                activity.startActivity(Intent.createChooser(share, item.getTitle()));
                break;
            case 7:
                // The store page is addressed by the running app's package name, so it follows
                // whatever package the app is installed under.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
                break;
            case 8:
                activity.startActivity(new Intent(Settings.ACTION_VPN_SETTINGS));
                break;
            // Indexes outside 0 to 8 do nothing.
            default:
                break;
        }
    }

    /**
     * Checks the item before the transaction. replace with a null bundle creates a new instance of
     * the class, and the transaction is not added to the back stack.
     */
    private void show(MainActivity activity, Class<? extends Fragment> screen) {
        item.setChecked(true);
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, 0, 0)
                .replace(R.id.nav_host_fragment, screen, null)
                .commit();
    }
}
