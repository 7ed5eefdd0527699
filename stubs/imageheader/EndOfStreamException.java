// Stand-in for the image library's header-parser end-of-stream error (not served): only the members this app calls.
package imageheader;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
