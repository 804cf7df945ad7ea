/*
 * Response that holds gifts in two lists, one for male and one for female, and picks one of the
 * lists from a sex code. Each Gift is Parcelable, so it can be passed through a Parcel. The parcel
 * constructor reads the fields back in the same order that writeToParcel writes them.
 */
package com.gartavo.api.fatwood.responses

import android.os.Parcel
import android.os.Parcelable

import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse

class GiftsList : FatwoodApiResponse() {
    var gifts: Gifts? = null

    class Gifts {
        var forMale: ArrayList<Gift> = ArrayList()
        var forFemale: ArrayList<Gift> = ArrayList()

        fun getGiftsForMale() = forMale

        fun getGiftsForFemale() = forFemale
    }

    /**
     * Only 0 selects the female list, and any other code falls to the male list, so sex 1 or 2
     * both give forMale. If gifts is null, a new empty list is returned.
     */
    fun getGiftsForSex(sex: Int) : List<Gift> {
        return gifts?.let {
            // 0 stands for female
            if (sex == 0) {
                it.getGiftsForFemale()
            } else {
                it.getGiftsForMale()
            }
        } ?: ArrayList()
    }

    class Gift(
            val id: String?,
            val name: String?,
            var price: Int,
            val imageUrl: String?
    ) : Parcelable {

        /**
         * The reads must stay in the same order as the writes in writeToParcel (id, name, price,
         * imageUrl); otherwise the values land in the wrong fields.
         */
        constructor(source: Parcel) : this(
                source.readString(),
                source.readString(),
                source.readInt(),
                source.readString()
        )

        fun getGiftPrice() = price

        override fun writeToParcel(dest: Parcel, flags: Int) = with (dest) {
            writeString(id)
            writeString(name)
            writeInt(price)
            writeString(imageUrl)
        }

        override fun describeContents() = 0

        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
                override fun createFromParcel(source: Parcel): Gift {
                    return Gift(source)
                }

                override fun newArray(size: Int): Array<Gift?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
