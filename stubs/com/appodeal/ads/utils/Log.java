/*
 * Stand-in for the Appodeal SDK's log settings (the SDK is not served here).
 */
package com.appodeal.ads.utils;

public class Log {
    public enum LogLevel {
        none, verbose
    }
}
