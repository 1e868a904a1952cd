/*
 * Holds the details of an app version (address, numeric code, name, description and two boolean
 * flags), with a plain getter and setter for each and no logic of its own.
 */
package com.tornerex.pingchang.beans;

public class FVersionInfo {

    /**
     * Address, Isforce and Description start with a capital letter while their accessors use camel
     * case, so isforce() and setIsforce() are the pair for Isforce.
     */
    private String Address;
    private int versionCode;
    private String versionName;
    private boolean Isforce;
    private boolean updateType;
    private String Description;


    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public boolean isforce() {
        return Isforce;
    }

    public void setIsforce(boolean isforce) {
        Isforce = isforce;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public boolean isUpdateType() {
        return updateType;
    }

    public void setUpdateType(boolean updateType) {
        this.updateType = updateType;
    }

}
