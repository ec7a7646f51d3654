/*
 * Exposes one shared static field, defaultDispatcher, set from m0_2.b.
 */
package app.channel;

import om.m0_2;

import vm.e_2;

public abstract class ChannelDefaults {
    public static final e_2 defaultDispatcher = m0_2.b;
}
