/*
 * Holds the preferences file name and the keys that the activities, service and boot receiver
 * share.
 */
package com.ln.shaketounlock;

public class Constans {
	public static final String SHAREDPREFERENCES = "sharedpreferences";
	public static final String SENSITIVE = "sensitive";
	public static final String SHAKELOCK = "shakelock";
	public static final String STARTONBOOT = "startonboot";
	public static final String TIMEOUT = "timeout";
}
