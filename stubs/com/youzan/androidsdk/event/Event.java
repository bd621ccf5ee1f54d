package com.youzan.androidsdk.event;

// Stands in for the Youzan shop page's events, which the shop page's script raises through the
// browser. No shop page runs here, so none is raised.

public interface Event {
}
