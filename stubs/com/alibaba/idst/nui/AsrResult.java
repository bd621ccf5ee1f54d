package com.alibaba.idst.nui;

// Stands in for Aliyun NUI's recognition result: the service's whole JSON answer.

public class AsrResult {
    public String allResponse;
}
