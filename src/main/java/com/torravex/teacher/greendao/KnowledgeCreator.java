/*
 * Parcelable creator for Knowledge: rebuilds each instance through Knowledge's Parcel constructor
 * and allocates typed arrays when lists are unparcelled.
 */
package com.torravex.teacher.greendao;

import android.os.Parcel;
import android.os.Parcelable;

final class KnowledgeCreator implements Parcelable.Creator<Knowledge> {

    @Override
    public Knowledge createFromParcel(Parcel source) {
        return new Knowledge(source);
    }

    @Override
    public Knowledge[] newArray(int size) {
        return new Knowledge[size];
    }
}
