package jp.co.quasavo.unko;

public final class BuildConfig {
	public static final boolean DEBUG = true;
}
