// Stand-in for obfuscated core-library view callbacks (accessibility command, differential fling target; not served): only the members MultiTypeWrapper overrides.
package q0;

import android.view.View;

public interface i_2 {
    boolean c(View view);

    float s();

    void t();

    boolean j(float velocity);
}
