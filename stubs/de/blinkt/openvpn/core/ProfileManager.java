// Stand-in for the OpenVPN engine's profile manager (not served): only the members this app calls.
package de.blinkt.openvpn.core;

import de.blinkt.openvpn.VpnProfile;

public class ProfileManager {
    /** The profile handed to the engine for the next start. */
    public static VpnProfile nextProfile;
}
