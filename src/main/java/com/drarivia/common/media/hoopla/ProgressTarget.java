package com.drarivia.common.media.hoopla;

/** What a video viewer reports its playback progress to: the host screen's progress views. */
public interface ProgressTarget {
}
