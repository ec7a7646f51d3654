package com.drarivia.patternlib;

/**
 * Callback without arguments.
 */
public interface CompletionListener {
	/**
	 * Called once the action finishes; no data is passed.
	 */
	void onComplete();
}
