/*
 * A response that holds a raw Gson JsonElement of personal data and can be put in an Android
 * Parcel. Writing stores a single string, the object's toString() result.
 */
package com.gartavo.api.fatwood.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonElement;
import com.calredor.greenwood.api.fatwood.responses.FatwoodApiResponse;

public class PersonalData extends FatwoodApiResponse implements Parcelable {

    /**
     * Android calls this factory to rebuild instances from a parcel and to allocate typed arrays.
     */
    public static final Creator<PersonalData> CREATOR = new Creator<PersonalData>() {
        @Override
        public PersonalData createFromParcel(Parcel in) {
            return new PersonalData(in);
        }

        @Override
        public PersonalData[] newArray(int size) {
            return new PersonalData[size];
        }
    };
    /**
     * Kept as an untyped Gson tree, so callers walk its structure themselves.
     */
    private JsonElement personalData;

    protected PersonalData(Parcel in) {
    }

    public JsonElement getPersonalData() {
        return personalData;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.toString());
    }
}
