package com.kk.dict.provider.dailyword;

import com.kk.dict.provider.moment.CardItem;

/**
 * The moment record as the moment card screens build their cards from it.
 */
public class DailyWord extends CardItem {
}
