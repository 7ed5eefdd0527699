// Stand-in for the image library's loader-factory options (not served): only the members this app calls.
package modelload;

/** What a DecoderFactory is given when it builds its loader. */
public class DecodeOptions {
}
