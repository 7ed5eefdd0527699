// Stand-in for the material library's shape appearance model (built from its builder's private state): only the members MultiPurposeAdapter uses.
package shape;

import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.EdgeTreatment;

/**
 * Only holds its arguments; the library's model also keeps four corner sizes and right and bottom
 * edges.
 */
public class ShapeAppearance {
    public final CornerTreatment topLeft;
    public final CornerTreatment topRight;
    public final CornerTreatment bottomRight;
    public final CornerTreatment bottomLeft;
    public final EdgeTreatment leftEdge;
    public final EdgeTreatment topEdge;
    public final TintTypedArray attributes;

    public ShapeAppearance(CornerTreatment topLeft, CornerTreatment topRight, CornerTreatment bottomRight,
            CornerTreatment bottomLeft, EdgeTreatment leftEdge, EdgeTreatment topEdge, TintTypedArray attributes) {
        this.topLeft = topLeft;
        this.topRight = topRight;
        this.bottomRight = bottomRight;
        this.bottomLeft = bottomLeft;
        this.leftEdge = leftEdge;
        this.topEdge = topEdge;
        this.attributes = attributes;
    }
}
