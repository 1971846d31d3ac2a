// Stand-in for an internal enum of Play services measurement (not served): the operations whose
// names are checked with zzh.
package com.google.android.gms.internal.measurement;

public enum zzbk {
}
