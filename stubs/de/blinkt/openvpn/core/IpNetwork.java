// Stand-in for the OpenVPN engine's route entry (an IPv6 network: address, prefix length,
// included or excluded) (not served): only the members this app calls.
package de.blinkt.openvpn.core;

import java.math.BigInteger;

public class IpNetwork implements Comparable<IpNetwork> {
    /** The address as a 128-bit number. */
    public BigInteger address;
    public int prefixLength;
    /** Whether the network is routed through the VPN. */
    public boolean included;

    private BigInteger hostMask() {
        return BigInteger.ONE.shiftLeft(128 - prefixLength).subtract(BigInteger.ONE);
    }

    public BigInteger firstAddress() {
        return address.andNot(hostMask());
    }

    public BigInteger lastAddress() {
        return address.or(hostMask());
    }

    /** Splits the network into its two halves. */
    public IpNetwork[] split() {
        IpNetwork first = new IpNetwork();
        first.address = firstAddress();
        first.prefixLength = prefixLength + 1;
        first.included = included;
        IpNetwork second = new IpNetwork();
        second.address = firstAddress().add(BigInteger.ONE.shiftLeft(128 - (prefixLength + 1)));
        second.prefixLength = prefixLength + 1;
        second.included = included;
        return new IpNetwork[]{first, second};
    }

    @Override
    public int compareTo(IpNetwork other) {
        int byAddress = firstAddress().compareTo(other.firstAddress());
        if (byAddress != 0) {
            return byAddress;
        }
        return Integer.compare(prefixLength, other.prefixLength);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof IpNetwork)) {
            return false;
        }
        IpNetwork network = (IpNetwork) other;
        return prefixLength == network.prefixLength && firstAddress().equals(network.firstAddress());
    }

    @Override
    public int hashCode() {
        return firstAddress().hashCode() * 31 + prefixLength;
    }
}
