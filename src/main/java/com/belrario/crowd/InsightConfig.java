/*
 * Holds the one setting InsightCore reads when set up: whether InsightService starts as a
 * foreground service, fixed at construction.
 */
package com.belrario.crowd;

/**
 * The settings InsightCore is set up with.
 */
public class InsightConfig {
    private final boolean foregroundServiceEnabled;

    public InsightConfig(boolean foregroundServiceEnabled) {
        this.foregroundServiceEnabled = foregroundServiceEnabled;
    }

    public boolean isForegroundServiceEnabled() {
        return foregroundServiceEnabled;
    }
}
