/*
 * Declares an empty abstract class that implements g_2 and adds no members.
 */
package app.channel;

import rm.g_2;

public abstract class AbstractChannelWrapper implements g_2 {
}
