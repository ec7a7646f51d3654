/*
 * Empty abstract class that declares no fields or methods.
 */
package app.member;

public abstract class ConsoleTypeMap {
}
