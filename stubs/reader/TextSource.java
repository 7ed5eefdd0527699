// Stand-in for a library's text reader over a stream (not served): only the members this app calls.
package reader;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;

/** Reads text from a stream in the given charset. */
public class TextSource {
    public final BufferedReader reader;

    public TextSource(InputStream stream, Charset charset) {
        this.reader = new BufferedReader(new InputStreamReader(stream, charset));
    }
}
