// Stand-in for the image library's local-URI fetcher factory (not served): MultiPurposeAdapter and MultiTypeWrapper implement it under different names, so it has no members.
package modelload;

public interface LocalUriFetcherFactory {
}
