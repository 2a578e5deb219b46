package com.sinovoice.hcicloudsdk.api.hwr;

import com.sinovoice.hcicloudsdk.api.HciCloudSys;

import java.util.List;

/**
 * Stand-in for the Sinovoice HCI cloud SDK's handwriting recognition (the SDK and its cloud are
 * not served): it needs an initialized session and answers no candidates, as the cloud does when
 * it cannot be reached.
 */
public class HciCloudHwr {
	public static final int HCI_ERR_NONE = 0;
	public static final int HCI_ERR_SYS_NOT_INIT = 1;

	public static int hciHwrInit(String config) {
		return HciCloudSys.isInitialized() ? HCI_ERR_NONE : HCI_ERR_SYS_NOT_INIT;
	}

	/**
	 * The candidate characters for the strokes, best first; into result.
	 */
	public static int hciHwrRecog(short[] strokes, String config, List<String> result) {
		return HciCloudSys.isInitialized() ? HCI_ERR_NONE : HCI_ERR_SYS_NOT_INIT;
	}

	public static int hciHwrRelease() {
		return HCI_ERR_NONE;
	}
}
