// Stand-in for a play-core provider interface (not served): MultiPurposeAdapter and MultiTypeWrapper name it; they implement it under different names, so it has no members.
package com.google.android.play.core.appupdate;

public interface ManagerProvider {
}
