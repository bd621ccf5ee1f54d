package com.vivo.push;

// Stands in for vivo push's result listener: 0 is success, any other state a failure.

public interface IPushActionListener {
    void onStateChanged(int state);
}
