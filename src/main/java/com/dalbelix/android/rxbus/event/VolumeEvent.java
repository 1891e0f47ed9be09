/*
 * Mutable event carrying one boolean flag, set at construction and changeable through setVolume.
 */
package com.dalbelix.android.rxbus.event;

public class VolumeEvent {
    boolean isVolume;

    public VolumeEvent(boolean isVolume) {
        this.isVolume = isVolume;
    }

    public boolean isVolume() {
        return isVolume;
    }

    public void setVolume(boolean volume) {
        isVolume = volume;
    }
}
