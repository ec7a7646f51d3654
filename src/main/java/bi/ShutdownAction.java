/*
 * Two-way choice between continuing and shutting down.
 */
package bi;

public enum ShutdownAction {
  PROCEED,
  SHUTDOWN;

  private ShutdownAction() {
  }
}
