package viewcompat;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView;

import app.dispatch.Dispatcher;

import menu.MenuModel;

/**
 * The navigation drawer's item listener (kind 3, target = the activity). The drawer handling
 * itself (close the drawer, open the chosen screen 275 ms later) is Dispatcher's
 * onNavigationItemSelected, which reads the activity back from this listener.
 */
public final class ViewCallbacks implements NavigationView.OnNavigationItemSelectedListener {
    public final int kind;
    public final Object target;

    public ViewCallbacks(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return new Dispatcher(kind, this).onNavigationItemSelected(new MenuModel(), item);
    }
}
