// Stand-in for the core library's differential fling target (not in the served version): only the members MultiTypeWrapper overrides.
package viewcompat;

public interface FlingTarget {
    float getScaledScrollFactor();

    void stopDifferentialMotionFling();

    boolean startDifferentialMotionFling(float velocity);
}
