package core;

/**
 * Source of breadcrumb events handed to TestHarnessTabBinding kind 9 together with the receiver
 * that takes them.
 */
public interface Source {
}
