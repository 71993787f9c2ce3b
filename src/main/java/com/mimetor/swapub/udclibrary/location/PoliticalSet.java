/*
 * Groups a country with up to two lower levels, each a Political, plus an optional id and a
 * favorite flag. The key-based constructor resolves all three levels. The others take ready
 * Political objects and flag the first as the country. The level getters substitute an empty
 * Political for a missing level, so callers can read keys without null checks, and equals relies
 * on that. The set is parcelled as the id, three nested parcelables and the flag.
 */
package com.mimetor.swapub.udclibrary.location;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Location made of a country and two lower political levels.
 */
public class PoliticalSet implements Parcelable {
    /**
     * May be null. getCountry hides this, but updateLocale dereferences it directly.
     */
    private Political mCountry;
    private Political mLevel2;
    private Political mLevel3;
    private String mId;
    private boolean isFavorite = false;

    public final static Creator<PoliticalSet> CREATOR = new Creator<PoliticalSet>() {
        @Override
        public PoliticalSet createFromParcel(Parcel source) {
            return new PoliticalSet(source);
        }

        @Override
        public PoliticalSet[] newArray(int size) {
            return null;
        }
    };

    public PoliticalSet() {
    }

    public PoliticalSet(Context context, String country, String level2, String level3) {
        // Only the first key is resolved as a country; the other two use the non-country lookup.
        mCountry = new Political(context, country, true);
        mLevel2 = new Political(context, level2);
        mLevel3 = new Political(context, level3);
    }

    /**
     * Reads in the order writeToParcel writes. A level written as null comes back null.
     */
    public PoliticalSet(Parcel in) {
        mId = in.readString();
        mCountry = in.readParcelable(Political.class.getClassLoader());
        mLevel2 = in.readParcelable(Political.class.getClassLoader());
        mLevel3 = in.readParcelable(Political.class.getClassLoader());
        isFavorite = in.readInt() == 1;
    }

    /**
     * These constructors flag the passed country object itself, so any other holder of that
     * instance sees the change, and a null country throws.
     */
    public PoliticalSet(Political country) {
        mCountry = country;
        mCountry.setIsCountry(true);
    }

    public PoliticalSet(Political country, Political level2) {
        mCountry = country;
        mCountry.setIsCountry(true);
        mLevel2 = level2;
    }

    public PoliticalSet(Political country, Political level2, Political level3) {
        mCountry = country;
        mCountry.setIsCountry(true);
        mLevel2 = level2;
        mLevel3 = level3;
    }

    public PoliticalSet(String id, Political country, Political level2, Political level3) {
        mId = id;
        mCountry = country;
        mCountry.setIsCountry(true);
        mLevel2 = level2;
        mLevel3 = level3;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeParcelable(mCountry, flags);
        dest.writeParcelable(mLevel2, flags);
        dest.writeParcelable(mLevel3, flags);
        dest.writeInt(isFavorite ? 1 : 0);
    }

    /**
     * Requires a country. The levels are re-resolved as non-countries whatever flag they carry.
     */
    public void updateLocale(Context context) {
        mCountry.updateLocale(context, true);
        if (mLevel2 != null) {
            mLevel2.updateLocale(context, false);
        }
        if (mLevel3 != null) {
            mLevel3.updateLocale(context, false);
        }
    }

    public void setId(String id) {
        mId = id;
    }

    /**
     * Unlike the constructors, this does not set the country flag on the object.
     */
    public void setCountry(Political country) {
        mCountry = country;
    }

    public void setLevel2(Political level2) {
        mLevel2 = level2;
    }

    public void setLevel3(Political level3) {
        mLevel3 = level3;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public String getId() {
        return mId;
    }

    public Political getCountry() {
        // Each call returns a fresh empty Political instead of storing one, so changes made to it
        // are lost.
        return mCountry==null ? new Political() : mCountry;
    }

    public Political getLevel2() {
        return mLevel2==null ? new Political() : mLevel2;
    }

    public Political getLevel3() {
        return mLevel3==null ? new Political() : mLevel3;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * True only when all three levels are missing; levels that are present but empty still count.
     */
    public boolean isEmpty() {
        return mCountry == null && mLevel2 == null && mLevel3 == null;
    }

    public boolean equals(PoliticalSet another) {
        if (another == null) {
            return false;
        }

        // Removing AllZone from each key makes an AllZone level match a missing one. For example,
        // country FR with level2 AllZone equals country FR with no level2. Keys are then compared
        // case-sensitively, unlike Political.equals.
        String thisCountry = this.getCountry().getKey().replace("AllZone", ""); // For All Country comparing
        String thatCountry = another.getCountry().getKey().replace("AllZone", "");
        String thisLevel2 = this.getLevel2().getKey().replace("AllZone", "");
        String thatLevel2 =  another.getLevel2().getKey().replace("AllZone", "");
        String thisLevel3 = this.getLevel3().getKey().replace("AllZone", "");
        String thatLevel3 = another.getLevel3().getKey().replace("AllZone", "");

        return thisCountry.equals(thatCountry) && thisLevel2.equals(thatLevel2) && thisLevel3.equals(thatLevel3);
    }

    @Override
    public String toString() {
        return "PoliticalSet{" +
                "mId='" + mId + '\'' +
                ", mCountry=" + (mCountry == null ? "null" : mCountry.dump()) +
                ", mLevel2=" + (mLevel2 == null ? "null" : mLevel2.dump()) +
                ", mLevel3=" + (mLevel3 == null ? "null" : mLevel3.dump()) +
                '}';
    }

    /**
     * Opens and closes a database on every call and passes null keys for missing levels.
     */
    public String getPostalCode(Context context) {
        PostalCodeDB postalCodeDB = new PostalCodeDB(context);
        postalCodeDB.open();
        String country = mCountry == null ? null : mCountry.getKey();
        String level2 = mLevel2 == null ? null : mLevel2.getKey();
        String level3 = mLevel3 == null ? null : mLevel3.getKey();
        String code = postalCodeDB.getPostalCode(country, level2, level3);
        postalCodeDB.close();
        return code;
    }

    /**
     * Lists from the smallest level up, skipping missing, empty and AllZone levels. Level3 A,
     * level2 B and country C give "A, B, C". If a level shows but the country is missing or empty,
     * the text ends with ", ".
     */
    public String getFullString() {
        StringBuilder sbShow = new StringBuilder();

        if (mLevel3 != null && !mLevel3.isEmpty() && !mLevel3.getKey().equalsIgnoreCase("AllZone")) {
            sbShow.append(mLevel3.getName());
            sbShow.append(", ");
        }

        if (mLevel2 != null && !mLevel2.isEmpty() && !mLevel2.getKey().equalsIgnoreCase("AllZone")) {
            sbShow.append(mLevel2.getName());
            sbShow.append(", ");
        }

        if (mCountry != null && !mCountry.isEmpty()) {
            sbShow.append(mCountry.getName());
        }

        return sbShow.toString();
    }

    @Override
    public PoliticalSet clone() {
        PoliticalSet ps = new PoliticalSet();

        if (mId != null) {
            ps.setId(mId);
        }

        if (mCountry != null) {
            ps.setCountry(mCountry);
        }

        if (mLevel2 != null) {
            ps.setLevel2(mLevel2);
        }

        if (mLevel3 != null) {
            ps.setLevel3(mLevel3);
        }

        return ps;
    }
}
