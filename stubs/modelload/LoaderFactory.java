// Stand-in for the image library's model-loader factory (not served): MultiPurposeAdapter and MultiTypeWrapper implement it under different names, so it has no members.
package modelload;

public interface LoaderFactory {
}
