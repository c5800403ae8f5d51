package com.zenravio;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
