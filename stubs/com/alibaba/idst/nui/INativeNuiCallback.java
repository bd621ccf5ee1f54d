package com.alibaba.idst.nui;

// Stands in for Aliyun NUI's callback: recognition events, audio requests and audio state.

public interface INativeNuiCallback {

    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult,
                            AsrResult asrResult);

    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float vol);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
