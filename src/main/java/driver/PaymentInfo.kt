/*
 * A Parcelable payment context made of an order id, driver details and a pending flag, flattened
 * to and rebuilt from a Parcel. It can be built from either order model.
 */
package driver

import android.os.Parcel
import android.os.Parcelable
import eu.syrelio.api.model.Order

data class PaymentInfo(
        val orderId: String,
        val driverInfo: DriverInfo = DriverInfo.EMPTY,
        val orderPending: Boolean = false,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentInfo> = PaymentInfoCreator()

        @JvmStatic
        fun fromOrder(order: Order): PaymentInfo {
            // Both factories copy only the id and the driver fields, so orderPending keeps its
            // default of false.
            return PaymentInfo(order.id, DriverInfo(order.driverImage, order.driverName))
        }

        fun fromRawOrder(order: eu.syrelio.api.model.order.Order): PaymentInfo {
            return PaymentInfo(
                order.id,
                DriverInfo(order.driverImage, order.driverName)
            )
        }
    }

    class PaymentInfoCreator : Parcelable.Creator<PaymentInfo> {
        override fun createFromParcel(parcel: Parcel): PaymentInfo {
            return PaymentInfo(
                    parcel.readString()!!,
                    DriverInfo.CREATOR.createFromParcel(parcel),
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PaymentInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(orderId)
        // The driver is written inline, not as a nested Parcelable, so the reader must consume its
        // two strings directly at this point.
        driverInfo.writeToParcel(out, flags)
        // The flag is written as 1 or 0. On reading, any nonzero int becomes true.
        out.writeInt(if (orderPending) 1 else 0)
    }
}
