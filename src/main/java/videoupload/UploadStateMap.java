/*
 * Empty abstract class with no members or behavior.
 */
package videoupload;

public abstract class UploadStateMap {
}
