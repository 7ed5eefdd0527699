// Stand-in for the GMS telemetry logging client (obfuscated, not served): only the members MultiPurposeAdapter uses.
package l4;

public class c_2 extends j4.e_2 {
    public c_2(a_2 service) {
        super(service);
    }
}
