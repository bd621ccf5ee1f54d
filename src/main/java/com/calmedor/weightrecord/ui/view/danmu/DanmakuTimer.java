/*
 * Tracks a playback clock in milliseconds: update records the new time and returns the step since
 * the previous time. offset accumulates elapsed time only between consecutive updates. pause
 * zeroes the last-update mark, so the first update after it adds nothing to offset and the paused
 * span is left out.
 */
package com.calmedor.weightrecord.ui.view.danmu;

public class DanmakuTimer {
	public long currMillisecond;
	private long upUpdateMillisecond;
	private long lastInterval;
	public long offset;

	public DanmakuTimer() {
		super();
	}

	public DanmakuTimer(long startMillisecond) {
		super();
		update(startMillisecond);
	}

	public long update(long updateMillisecond) {
		lastInterval = updateMillisecond - currMillisecond;
		currMillisecond = updateMillisecond;
		if (upUpdateMillisecond != 0){
			offset += updateMillisecond - upUpdateMillisecond;
		}
		upUpdateMillisecond = currMillisecond;
		return lastInterval;
	}

	public long add(long intervalMillisecond) {
		return update(currMillisecond + intervalMillisecond);

	}

	public void pause(){
		upUpdateMillisecond = 0;
	}

	public void clear() {
		currMillisecond = 0;
		upUpdateMillisecond = 0;
		offset = 0;
		lastInterval = 0;

	}
	
	public long lastInterval(){
		return lastInterval;
	}
}
