package com.ads.admob.bean;

/**
 * Handed from a native load to showNative. The show reads nothing of it.
 */
public class NativeShowRequest {
}
