/*
 * Parcelable creator for MyViewPagerTab.SavedState: createFromParcel hands the parcel to
 * SavedState's constructor, and newArray allocates a typed array of the requested size with every
 * slot null.
 */
package com.belvelor.xingkong.widget.tab;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds MyViewPagerTab's saved position from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<MyViewPagerTab.SavedState> {
    @Override
    public MyViewPagerTab.SavedState createFromParcel(Parcel in) {
        return new MyViewPagerTab.SavedState(in);
    }

    @Override
    public MyViewPagerTab.SavedState[] newArray(int size) {
        return new MyViewPagerTab.SavedState[size];
    }
}
