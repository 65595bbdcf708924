package com.dorrovik.craft;

public class Ads {
    /**
     * When the last ad overlay was closed, in milliseconds since the epoch.
     */
    public static long lastAdTime;
}
