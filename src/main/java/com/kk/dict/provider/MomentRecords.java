package com.kk.dict.provider;

/**
 * The moment record as the "my moments" page uses it.
 */
public class MomentRecords {

	public static class ProviderMomentItem extends com.kk.dict.provider.moment.CardItem {
	}
}
