/*
 * Groups collaborators as public mutable fields with no behaviour of its own: pools, a memory
 * cache with its factory, decoders, a loader and a budget stay null until other code assigns them,
 * while a tracker, a listener and a lifecycle hook handed this holder exist from construction.
 */
package com.bumptech.glide;

import listeners.PositionChangedListener;

import engine.ChildCareInfo;

import java.util.List;

import app.memory.MemoryBudget;
import loader.ImageLoader;
import requests.Resource;
import pools.BitmapPool;
import pools.ArrayPool;
import cache.MemoryCache;
import cache.MemoryCacheFactory;
import executors.ResourceDecoder;
import lifecycle.LifecycleHook;
import tracking.TargetTracker;

public final class g_2
{

	public final TargetTracker a = new TargetTracker();
	public List p;
	public final PositionChangedListener b = new PositionChangedListener(13);
	public ResourceDecoder g;
	public ResourceDecoder h;
	public ResourceDecoder o;
	public ImageLoader k;
	public Resource n;
	public int l = 4;
	public final LifecycleHook m = new LifecycleHook(this, 10);
	public ChildCareInfo c;
	public BitmapPool d;
	public ArrayPool e;
	public MemoryCache f;
	public MemoryCacheFactory i;
	public MemoryBudget j;
}
