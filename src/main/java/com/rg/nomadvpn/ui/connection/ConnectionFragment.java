/*
 * The connection screen. onCreate sets the toolbar title and checks the connection item in the
 * navigation menu. onCreateView inflates the layout and prepares the shared OpenController, and
 * onViewCreated lets the controller finish its view setup. Activity results are forwarded to the
 * controller's companion.
 */
package com.rg.nomadvpn.ui.connection;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.rg.nomadvpn.R;
import com.rg.nomadvpn.controller.OpenController;

import locator.ServiceLocator;

/**
 * The connection screen. The controller comes from the ServiceLocator; the "isDisconnect"
 * argument (1 drops a live connection, 2 always disconnects) is handed on to it.
 */
public class ConnectionFragment extends Fragment {
    private OpenController openController;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_connection));
        NavigationView navigationView = requireActivity().findViewById(R.id.navigation_view);
        navigationView.getMenu().findItem(R.id.nav_connection).setChecked(true);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_connection, container, false);

        // Stays 0 when the fragment has no arguments or the key is missing.
        int isDisconnect = 0;
        if (getArguments() != null) {
            isDisconnect = getArguments().getInt("isDisconnect", 0);
        }

        // The controller gets the root view, this fragment and the disconnect mode before init().
        // initView() waits for onViewCreated, which runs after onCreateView has returned the root.
        openController = ServiceLocator.get(OpenController.class);
        openController.setView(root);
        openController.setFragment(this);
        openController.setBundle(isDisconnect);
        openController.init();
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        openController.initView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request and result code is passed on unfiltered, and data may be null.
        OpenController.Companion.onActivityResult(requestCode, resultCode, data);
    }
}
