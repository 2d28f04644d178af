/*
 * Sink the recorder writes through: reset, append bytes, then close.
 */
package com.lorlelix.selfview2.voicerecorder;

public interface WaveDataStore {
	void clearWaveData();

	void addWaveData(byte[] data, int offset, int length);

	void closeWaveData();
}
