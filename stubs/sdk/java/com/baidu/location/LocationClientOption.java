/*
 * Stand-in for the Baidu location SDK's LocationClientOption: the one setting the stand-in
 * location client knows, whether the result should carry an address.
 */
package com.baidu.location;

public class LocationClientOption {

    boolean mIsNeedAddress;

    public void setIsNeedAddress(boolean isNeedAddress) {
        mIsNeedAddress = isNeedAddress;
    }
}
