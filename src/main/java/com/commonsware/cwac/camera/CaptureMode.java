package com.commonsware.cwac.camera;

/**
 * Types of content that can be captured
 */
public enum CaptureMode {
  /**
   * Only still images can be captured
   */
  STILL_ONLY,
  /**
   * Only video can be captured, and take picture
   * will not be possible
   */
  VIDEO_ONLY,
  /**
   * Either video or still images can be captured
   */
  ANY,
  /**
   * Declared last, so the ordinals of the earlier modes stay unchanged.
   */
  NONE

}
