package com.kk.dict.provider;

/**
 * The moment record as the moment gallery and editors use it.
 */
public class MomentEntries {

	public static class CardItem extends com.kk.dict.provider.moment.CardItem {
	}
}
