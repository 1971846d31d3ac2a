// Stand-in for Album's Action: receives the picker's result (the picked files) or its cancel.
package com.yanzhenjie.album;

public interface Action<T> {
    void onAction(T result);
}
