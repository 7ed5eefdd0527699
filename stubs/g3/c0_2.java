// Stand-in for the image library's local-URI fetcher factory (obfuscated, not served): MultiPurposeAdapter and MultiTypeWrapper implement it under different names, so it has no members.
package g3;

public interface c0_2 {
}
