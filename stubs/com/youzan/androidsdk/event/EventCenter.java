package com.youzan.androidsdk.event;

// Stands in for the Youzan shop SDK's event centre, which runs the shop page's extended actions;
// no shop page runs here.

public class EventCenter {
}
