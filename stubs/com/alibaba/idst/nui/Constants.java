package com.alibaba.idst.nui;

// Stands in for Aliyun NUI's constants, those the app names.

public class Constants {

    public enum NuiEvent {
        EVENT_ASR_STARTED, EVENT_ASR_PARTIAL_RESULT, EVENT_ASR_RESULT, EVENT_ASR_ERROR, EVENT_MIC_ERROR
    }

    public enum AudioState {
        STATE_OPEN, STATE_PAUSE, STATE_CLOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    public enum NuiVprEvent {
    }
}
