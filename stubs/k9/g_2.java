// Stand-in for the OpenVPN engine's route entry (an IPv6 network: address, prefix length,
// included or excluded) (not served): only the members this app calls.
package k9;

import java.math.BigInteger;

public class g_2 implements Comparable<g_2> {
    /** The address as a 128-bit number. */
    public BigInteger b;
    /** The prefix length. */
    public int c;
    /** Whether the network is routed through the VPN. */
    public boolean d;

    private BigInteger hostMask() {
        return BigInteger.ONE.shiftLeft(128 - c).subtract(BigInteger.ONE);
    }

    /** The first address of the network. */
    public BigInteger b() {
        return b.andNot(hostMask());
    }

    /** The last address of the network. */
    public BigInteger e() {
        return b.or(hostMask());
    }

    /** Splits the network into its two halves. */
    public g_2[] g() {
        g_2 first = new g_2();
        first.b = b();
        first.c = c + 1;
        first.d = d;
        g_2 second = new g_2();
        second.b = b().add(BigInteger.ONE.shiftLeft(128 - (c + 1)));
        second.c = c + 1;
        second.d = d;
        return new g_2[]{first, second};
    }

    @Override
    public int compareTo(g_2 other) {
        int byAddress = b().compareTo(other.b());
        if (byAddress != 0) {
            return byAddress;
        }
        return Integer.compare(c, other.c);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof g_2)) {
            return false;
        }
        g_2 network = (g_2) other;
        return c == network.c && b().equals(network.b());
    }

    @Override
    public int hashCode() {
        return b().hashCode() * 31 + c;
    }
}
