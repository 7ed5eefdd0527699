// Stand-in for the image library's model-loader factory (obfuscated, not served): MultiPurposeAdapter and MultiTypeWrapper implement it under different names, so it has no members.
package g3;

public interface s_2 {
}
