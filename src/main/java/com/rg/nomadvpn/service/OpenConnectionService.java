package com.rg.nomadvpn.service;

import de.blinkt.openvpn.core.OpenVPNService;

/**
 * Controls the VPN engine's service for the connection screen.
 */
public class OpenConnectionService {

    /**
     * Stops the running engine, which then reports DISCONNECTED. Does nothing when no engine runs.
     */
    public void stop() {
        OpenVPNService service = OpenVPNService.instance;
        if (service != null) {
            service.stopVPN();
        }
    }
}
