package com.youzan.androidsdk.model.trade;

// Stands in for the Youzan shop's finished payment; the stand-in never reports one.

public class TradePayFinishedModel {
}
