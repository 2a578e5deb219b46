package com.sinovoice.hcicloudsdk.common.hwr;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the Sinovoice HCI cloud SDK's handwriting configuration (the SDK is not served):
 * a "key=value,key=value" configuration string, kept as parsed.
 */
public class HwrConfig {
	private final Map<String, String> values = new LinkedHashMap<>();

	public void parseStringConfig(String config) {
		for (String pair : config.split(",")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
			}
		}
	}

	public String getStringConfig() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (sb.length() > 0) {
				sb.append(',');
			}
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		return sb.toString();
	}
}
