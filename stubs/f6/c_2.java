// Stand-in for an obfuscated play-core provider interface (not served): MultiPurposeAdapter and MultiTypeWrapper name it; they implement it under different names, so it has no members.
package f6;

public interface c_2 {
}
