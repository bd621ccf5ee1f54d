/*
 * Tracks frame time. update records the delta since the previous call and adds the elapsed time to
 * totalTime only when a sample time exists, so the first update after construction, reset or
 * resetSampleTime adds nothing. For example, update(1000) then update(1016) gives a delta of 16
 * and a totalTime of 16. advance steps lastTime by a fixed amount.
 */
package com.calmedor.weightrecord.ui.view.danmu;

public class FrameTimer {

    public long lastTime;

    public long totalTime;

    private long lastSampleTime;

    private long delta;

    public FrameTimer() {
    }

    public FrameTimer(long currentTime) {
        update(currentTime);
    }

    public long getDelta() {
        return delta;
    }

    public long advance(long dT) {
        return update(lastTime + dT);
    }

    public void reset() {
        lastTime = 0;
        lastSampleTime = 0;
        totalTime = 0;
        delta = 0;
    }

    public void resetSampleTime() {
        lastSampleTime = 0;
    }

    public long update(long currentTime) {
        delta = currentTime - lastTime;
        lastTime = currentTime;
        if (lastSampleTime != 0) {
            totalTime += currentTime - lastSampleTime;
        }
        lastSampleTime = currentTime;
        return delta;
    }
}
