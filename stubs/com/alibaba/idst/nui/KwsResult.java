package com.alibaba.idst.nui;

// Stands in for Aliyun NUI's wake-word result, which the app doesn't read.

public class KwsResult {
}
