// Stand-in for the image library's model-loader factory interface (not served): only the members this app calls.
package modelload;

public interface DecoderFactory {
    Loader createDelegate(DecodeOptions decodeOptions);
}
