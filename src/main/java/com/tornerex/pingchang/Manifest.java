/*
 * Exposes the app's custom permission name as a compile-time string constant.
 */
package com.tornerex.pingchang;

public final class Manifest {
	public static final class permission {
		public static final String JPUSH_MESSAGE = "com.tornerex.pingchang.permission.JPUSH_MESSAGE";
	}
}
