// Stand-in for the material library's shape appearance builder (private fields in the library): only the members MultiPurposeAdapter uses.
package shape;

public class ShapeAppearanceBuilder {
    public Object topLeftCorner;
    public Object topRightCorner;
    public Object bottomRightCorner;
    public Object bottomLeftCorner;
    public Object leftEdge;
    public Object topEdge;
    public Object attributes;
}
