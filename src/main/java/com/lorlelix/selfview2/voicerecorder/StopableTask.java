/*
 * Base for a worker thread that shares an atomic running flag and reads and advances a progress
 * bar; subclasses supply run.
 */
package com.lorlelix.selfview2.voicerecorder;

import android.widget.ProgressBar;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class StopableTask extends Thread {
	protected AtomicBoolean isRunning = new AtomicBoolean(false);
	private final ProgressBar progressBar;

	public StopableTask(ProgressBar progressBar) {
		this.progressBar = progressBar;
	}

	public boolean isRunning() {
		return this.isRunning.get();
	}

	/**
	 * Returns true only for the one call that switches the flag from running to stopped; a later
	 * call, or a call on a task that was never running, gets false.
	 */
	public boolean stopTask() {
		if (this.isRunning.compareAndSet(true, false)) {
			return true;
		} else {
			return false;
		}
	}

	protected void addValue(int value) {
		this.progressBar.incrementProgressBy(value);
	}

	protected int getMax() {
		return this.progressBar.getMax();
	}

	protected int getValue() {
		return this.progressBar.getProgress();
	}

	@Override
	public abstract void run();
}
