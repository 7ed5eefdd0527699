// Stand-in for the material library's shape appearance model (obfuscated, not served): only the members MultiPurposeAdapter uses.
package c3;

import com.rg.nomadvpn.db.StyledAttributes;

public class t_2 {
    public final f3.e_2 topLeft;
    public final f3.e_2 topRight;
    public final f3.e_2 bottomRight;
    public final f3.e_2 bottomLeft;
    public final p leftEdge;
    public final p topEdge;
    public final StyledAttributes attributes;

    public t_2(f3.e_2 topLeft, f3.e_2 topRight, f3.e_2 bottomRight, f3.e_2 bottomLeft, p leftEdge, p topEdge,
            StyledAttributes attributes) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.attributes = attributes;
    }
}
