package com.kk.dict.vip

import android.os.Parcel
import android.os.Parcelable
import java.security.MessageDigest

/**
 * 会员接口的数据类型：套餐、会员状态、计费周期与签约状态。
 */
object VipApi {
    /** Days a package lasts, as the server sends billingCycle. */
    enum class EBillingCycle(val value: Int) {
        MONTHLY(30),
        QUARTERLY(90),
        YEARLY(365)
    }

    /** The auto-renewal contract state of an order. */
    enum class EContractStatus(val value: Int) {
        ACTIVE(1)
    }

    /** One package on sale; prices are in fen, price is what is paid, originalPrice the list price. */
    data class VipPackage(
        val packageId: Int,
        val title: String,
        val price: Int,
        val originalPrice: Int,
        val autoRenewal: Boolean,
        val billingCycle: Int,
        val lifetime: Boolean,
        val period: String
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(packageId)
            dest.writeString(title)
            dest.writeInt(price)
            dest.writeInt(originalPrice)
            dest.writeInt(if (autoRenewal) 1 else 0)
            dest.writeInt(billingCycle)
            dest.writeInt(if (lifetime) 1 else 0)
            dest.writeString(period)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<VipPackage> {
                override fun createFromParcel(source: Parcel) = VipPackage(
                    source.readInt(), source.readString() ?: "", source.readInt(), source.readInt(),
                    source.readInt() == 1, source.readInt(), source.readInt() == 1, source.readString() ?: ""
                )

                override fun newArray(size: Int) = arrayOfNulls<VipPackage>(size)
            }
        }
    }

    /**
     * The member's VIP privilege: status 1 means bought. A bought privilege counts until
     * expireTimestamp (ms), or for good when lifetime.
     */
    data class VipStatus(
        val status: Int = 0,
        val expireTimestamp: Long = 0,
        val autoRenewal: Int = 0,
        val billingCycle: Int = 0,
        val lifetime: Boolean = false
    ) {
        val isVip: Boolean
            get() = status == 1 && (lifetime || expireTimestamp > System.currentTimeMillis())

        val isLifetimeVip: Boolean
            get() = isVip && lifetime

        /** Bought once, but the time has run out. */
        val isExpired: Boolean
            get() = status == 1 && !lifetime && expireTimestamp <= System.currentTimeMillis()

        /** Still VIP, with at most seven days left. */
        val isExpiring: Boolean
            get() = isVip && !lifetime &&
                    expireTimestamp - System.currentTimeMillis() <= VipModule.SECONDS_PER_DAY * 1000 * 7
    }

    /** The request sign: lower-case hex MD5 of the signed text. */
    @JvmStatic
    fun getSign(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
