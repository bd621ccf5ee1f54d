package com.alibaba.idst.nui;

// Stands in for Aliyun NUI speech recognition (native). The recogniser is absent here: every call
// answers with an error code, so the app reports that recognition is unavailable, and no event or
// audio request is ever sent to the callback.

public class NativeNui {
    /** The code every call answers: the recognition engine is not available. */
    private static final int ENGINE_UNAVAILABLE = -1;
    private static final NativeNui instance = new NativeNui();

    public static NativeNui GetInstance() {
        return instance;
    }

    public String GetVersion() {
        return "unavailable";
    }

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return ENGINE_UNAVAILABLE;
    }

    public int setParams(String params) {
        return ENGINE_UNAVAILABLE;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        return ENGINE_UNAVAILABLE;
    }

    public int stopDialog() {
        return ENGINE_UNAVAILABLE;
    }

    public int release() {
        return ENGINE_UNAVAILABLE;
    }
}
