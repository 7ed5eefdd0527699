// Stand-in for an obfuscated core-library accessibility command type (not served): MultiPurposeAdapter and MultiTypeWrapper name it; they implement it under different names, so it has no members.
package r0;

public interface n_2 {
}
