/*
 * Records microphone audio on a worker thread into a WaveDataStore: run clears the store, starts
 * the AudioRecord, discards the first buffer, then appends each later read until the running flag
 * is cleared or the progress value reaches its maximum. The finally block always releases the
 * recorder, clears the flag and stops the chronometer, so each instance records only once.
 */
package com.lorlelix.selfview2.voicerecorder;

import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Process;
import android.widget.Chronometer;
import android.widget.ProgressBar;

public class MicRecordTask extends StopableTask {
	private final WaveDataStore store;
	private final AudioRecord recorder;
	private final Chronometer chronometer;

	private final int bufferSize;

	public MicRecordTask(
			ProgressBar progressBar, WaveDataStore store, Chronometer chronometer,
			int sampleRateInHz, int channelConfig, int audioFormat)
			throws IllegalArgumentException {
		super(progressBar);
		this.store = store;

		// Twice the platform minimum, so a minimum of 3584 bytes gives a 7168-byte buffer, used
		// for the recorder and each read.
		this.bufferSize = AudioRecord.getMinBufferSize(
				sampleRateInHz, channelConfig, audioFormat) * 2;

		this.recorder = new AudioRecord(
				MediaRecorder.AudioSource.MIC,
				sampleRateInHz, channelConfig, audioFormat, this.bufferSize);

		this.chronometer = chronometer;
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

				this.addValue(bufferReadResult);
				if (this.getMax() <= this.getValue()) {
					// 最大値に達したら終了
					break;
				}
			}
			// Reached only when the loop exits normally; if reading throws, the store is left
			// unclosed.
			this.store.closeWaveData();
		} finally {
			// stop is called only while recording, since startRecording may have failed before the
			// state changed.
			if (this.recorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
				this.recorder.stop();
			}
			this.recorder.release();
			this.isRunning.set(false);
			this.chronometer.stop();
		}

	}

}
