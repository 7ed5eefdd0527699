// Stand-in for obfuscated image-library encoder and loader-factory interfaces (not served): only the members MultiTypeWrapper overrides.
package a3;

import android.net.Uri;

import java.io.File;

public interface b_2 {
    boolean u(Object data, File file, i_2 options);

    com.bumptech.glide.load.data.e_2 m(Uri source);

    g3.r_2 l(g3.x_2 factory);
}
