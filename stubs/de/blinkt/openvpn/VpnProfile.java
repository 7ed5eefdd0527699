// Stand-in for the OpenVPN engine's VPN profile (not served): only the members this app calls.
package de.blinkt.openvpn;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class VpnProfile {
    /** The profile's UUID; the service is started with it. */
    public UUID uuid = UUID.randomUUID();
    public String name;
    /** The OpenVPN client configuration text. */
    public String config;
    public int protocol;
    public String dns1;
    public String dns2;
    /** Package names of the apps that go through the VPN. */
    public Set<String> allowedApps = new HashSet<>();

    public VpnProfile(String name) {
        this.name = name;
    }
}
