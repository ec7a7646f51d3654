package com.drarivia.sdk.caremodules.provider;

/** The provider module handed to the inbox's graph builder; the graph takes nothing from it. */
public final class ProviderModule {
}
