package com.selrotra.game;

import java.util.Arrays;

final class AnalysisTask implements Runnable{
	private AudioAnalyzer analyzer;

	AnalysisTask(AudioAnalyzer analyzer){
		this.analyzer = analyzer;
	}

	@Override
	public final void run() {
		// Set by the worker itself, so isRunning() can be false briefly right after start().
		analyzer.running = true;

		analyzer.setPaused(false);
		// Create buffer to store decoded audio data
		short[] samples = new short[(int) analyzer.sampleRate * 2];
		//Offset passed to the analysis of each chunk
		float chunkOffset = 0;
		int read;
		// Read chunks while the analyzer is running and the decoder has samples
		while (analyzer.isRunning() && ((read = analyzer.decoder.readSamples(samples, 0, samples.length)) > 0)) {
			// A short last read leaves the previous chunk's samples behind it; silence them.
			Arrays.fill(samples, read, samples.length, (short) 0);
			//Analyze the current segment
			AudioAnalyzer.analyze(analyzer,analyzer.lanes, samples, chunkOffset);
			// Each read holds 2 s × rate samples of all channels: 2 s of mono, 1 s of stereo.
			chunkOffset += 2;

			// Wait while paused
			while (analyzer.isPaused() && (analyzer.isRunning())) {
				try {
					Thread.sleep(250);
				} catch (InterruptedException e) {
					// Interruption ends the whole analysis, not just the pause.
					analyzer.running = false;
					break;
				}
			}
		}
		// The decoder is disposed by this thread once reading ends or running is cleared.
		analyzer.decoder.dispose();
		analyzer.decoder = null;
	}

}
