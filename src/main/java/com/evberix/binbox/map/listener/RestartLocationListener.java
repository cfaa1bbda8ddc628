/*
 * One method with no arguments: callers learn that a fix arrived, but not its values.
 */
package com.evberix.binbox.map.listener;

/**
 * LocationUtils 每次收到定位结果时回调
 */
public interface RestartLocationListener {
    void restartListerer();
}
