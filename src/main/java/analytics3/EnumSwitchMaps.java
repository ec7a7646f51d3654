/*
 * Empty abstract class: no fields, no methods, and it cannot be instantiated directly.
 */
package analytics3;

public abstract class EnumSwitchMaps {
}
