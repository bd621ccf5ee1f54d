package com.youzan.androidsdk;

// Stands in for the Youzan shop's sign-in token; the stand-in never issues one.

public class YouzanToken {
}
