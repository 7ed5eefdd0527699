package com.rg.nomadvpn.ui.server;

import com.rg.nomadvpn.ui.country.CountryFragment;

/**
 * The drawer's Servers screen: the server list of CountryFragment.
 */
public class ServerFragment extends CountryFragment {
}
