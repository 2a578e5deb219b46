/*
 * Checks how VipApi.VipStatus answers isVip, isExpired, isExpiring and isLifetimeVip in three
 * cases: nothing bought, a timed period whose expiry is set in milliseconds from the current
 * clock, and a lifetime flag.
 */
package com.kk.dict.vip;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** When a bought VIP privilege counts, runs out and is about to run out. */
public class VipApiTest {
    /**
     * One day in milliseconds, built from VipModule's seconds per day so the expiry offsets below
     * use the module's day length.
     */
    private static final long DAY = VipModule.SECONDS_PER_DAY * 1000;

    @Test
    public void nothingBoughtIsNoVipAndNothingExpires() {
        VipApi.VipStatus none = new VipApi.VipStatus();
        assertFalse(none.isVip());
        assertFalse(none.isExpired());
        assertFalse(none.isExpiring());
        // a lifetime flag alone, without a bought privilege, opens nothing
        assertFalse(new VipApi.VipStatus(0, 0, 0, 0, true).isVip());
    }

    @Test
    public void aBoughtPeriodCountsUntilItsExpiryAndWarnsInItsLastSevenDays() {
        long now = System.currentTimeMillis();
        VipApi.VipStatus month = new VipApi.VipStatus(1, now + 30 * DAY, 0, 30, false);
        assertTrue(month.isVip());
        assertFalse(month.isExpiring());

        // Six days left falls inside the seven-day warning window, so this status is both active
        // and expiring; the 30-day case above lies outside that window.
        VipApi.VipStatus lastWeek = new VipApi.VipStatus(1, now + 6 * DAY, 0, 30, false);
        assertTrue(lastWeek.isVip());
        assertTrue(lastWeek.isExpiring());

        // An expiry one day in the past counts as expired but not as expiring, so the warning
        // covers only time still ahead.
        VipApi.VipStatus over = new VipApi.VipStatus(1, now - DAY, 0, 30, false);
        assertFalse(over.isVip());
        assertTrue(over.isExpired());
        assertFalse(over.isExpiring());
    }

    @Test
    public void aLifetimePrivilegeNeitherExpiresNorWarns() {
        VipApi.VipStatus life = new VipApi.VipStatus(1, 0, 0, 0, true);
        assertTrue(life.isVip());
        assertTrue(life.isLifetimeVip());
        assertFalse(life.isExpired());
        assertFalse(life.isExpiring());
    }
}
