// Stand-in for Play services' OnCompleteListener: told when a task ends, whether it succeeded or failed.
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
