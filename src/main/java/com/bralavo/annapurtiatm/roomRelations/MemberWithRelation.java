/*
 * Lets a member record and its relationship record travel together in a Parcel, such as an Intent
 * extra, by writing and reading both as nested Parcelables.
 */
package com.bralavo.annapurtiatm.roomRelations;

import android.os.Parcel;
import android.os.Parcelable;

import com.bralavo.annapurtiatm.entity.MemberDetails;
import com.bralavo.annapurtiatm.entity.RelationshipDetails;

public class MemberWithRelation implements Parcelable {
    public MemberDetails memberDetails;

    public RelationshipDetails relationshipDetails;

    public MemberWithRelation(){}

    /**
     * Reads the member first and then the relationship, the same order writeToParcel writes them;
     * each nested object is rebuilt with its own class's loader.
     */
    protected MemberWithRelation(Parcel in) {
        memberDetails = in.readParcelable(MemberDetails.class.getClassLoader());
        relationshipDetails = in.readParcelable(RelationshipDetails.class.getClassLoader());
    }

    public static final Creator<MemberWithRelation> CREATOR = new Creator<MemberWithRelation>() {
        @Override
        public MemberWithRelation createFromParcel(Parcel in) {
            return new MemberWithRelation(in);
        }

        @Override
        public MemberWithRelation[] newArray(int size) {
            return new MemberWithRelation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(memberDetails, flags);
        dest.writeParcelable(relationshipDetails, flags);
    }
}
