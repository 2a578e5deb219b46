package com.sinovoice.hcicloudsdk.api;

import android.content.Context;

/**
 * Stand-in for the Sinovoice HCI cloud SDK's session (the SDK and its cloud are not served): init
 * succeeds (0) once the configuration names an app key, release ends the session.
 */
public class HciCloudSys {
	public static final int HCI_ERR_NONE = 0;
	public static final int HCI_ERR_CONFIG_INVALID = 2;

	private static boolean initialized;

	public static synchronized int hciInit(String config, Context context) {
		if (config == null || !config.contains("appKey=")) {
			return HCI_ERR_CONFIG_INVALID;
		}
		initialized = true;
		return HCI_ERR_NONE;
	}

	public static synchronized boolean isInitialized() {
		return initialized;
	}

	public static synchronized int hciRelease() {
		initialized = false;
		return HCI_ERR_NONE;
	}
}
