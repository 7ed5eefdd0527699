// Stand-in for a random-number library source (not served): only the members CompositeFunction1 calls.
package random;

import java.util.Random;

public final class RandomSource {
    public static final RandomSource DEFAULT = new RandomSource(new Random());

    private final Random random;

    public RandomSource(Random random) {
        this.random = random;
    }

    /** A value in [0, bound). */
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }
}
