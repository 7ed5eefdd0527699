// Stand-in for a shape-appearance config factory of the material library (not served): only the members MultiPurposeAdapter overrides.
package shape;

public interface ShapeAppearanceFactory {
    Object createConfig();
}
