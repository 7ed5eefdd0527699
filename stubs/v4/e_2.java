// Stand-in for the OpenVPN engine's profile manager (not served): only the members this app calls.
package v4;

import de.blinkt.openvpn.VpnProfile;

public class e_2 {
    /** The profile handed to the engine for the next start. */
    public static VpnProfile d;
}
