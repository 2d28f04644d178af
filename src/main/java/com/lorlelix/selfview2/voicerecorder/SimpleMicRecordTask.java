/*
 * Same microphone-to-WaveDataStore recording loop as MicRecordTask, but as a plain Thread with its
 * own running flag, no progress limit and no chronometer, so recording continues until stopTask is
 * called. After clearing the store and discarding the first read, each buffer is appended until
 * the flag drops, then the store is closed and the recorder released.
 */
package com.lorlelix.selfview2.voicerecorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;

import java.util.concurrent.atomic.AtomicBoolean;

public class SimpleMicRecordTask extends Thread {
	protected AtomicBoolean isRunning = new AtomicBoolean(false);
	private final WaveDataStore store;
	private final AudioRecord recorder;

	private final int bufferSize;

	public SimpleMicRecordTask(
			WaveDataStore store,
			int sampleRateInHz, int channelConfig, int audioFormat)
			throws IllegalArgumentException {
		this.store = store;

		this.bufferSize = AudioRecord.getMinBufferSize(
				sampleRateInHz, channelConfig, audioFormat) * 2;

		this.recorder = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				sampleRateInHz, channelConfig, audioFormat, this.bufferSize);
	}

	public boolean isRunning() {
		return this.isRunning.get();
	}

	/**
	 * compareAndSet makes only one caller win: it returns true only if the task was running, and
	 * the loop notices after its current read returns.
	 */
	public boolean stopTask() {
		if (this.isRunning.compareAndSet(true, false)) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void run() {
		isRunning.set(true);
		/*
		 * THREAD_PRIORITY_URGENT_AUDIO(-19):
		 *    Standard priority for music and video (or at least audio) playback.
		 *    Applications can't normally change to this priority.
		 */
		Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

		// wave書き込み開始
		this.store.clearWaveData();

		// 録音開始
		try {
			this.recorder.startRecording();
			final byte buffer[] = new byte[this.bufferSize];
			// 最初の読み取り結果は捨てる
			this.recorder.read(buffer, 0, buffer.length);
			// rawデータの読み取り
			while (this.isRunning()) {
				final int bufferReadResult = this.recorder.read(
						buffer, 0, buffer.length);

				// wave書き込み
				this.store.addWaveData(buffer, 0, bufferReadResult);
			}
			this.store.closeWaveData();
		} finally {
			// Unlike MicRecordTask, this checks the initialization state rather than the recording
			// state before calling stop.
			if (this.recorder.getState() == AudioRecord.STATE_INITIALIZED) {
				this.recorder.stop();
			}
			this.recorder.release();
			this.isRunning.set(false);
		}
	}

}
