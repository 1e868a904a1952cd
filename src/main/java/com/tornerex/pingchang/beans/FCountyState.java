/*
 * Describes one county entry: the county name, a hot value and hot level, and an institution's id,
 * image, name and link, all kept as strings. The setters other than setCountyName return this, so
 * calls can be chained, e.g. new FCountyState().setHot(h).setHotLevel(l).setInstitutionName(n).
 * Nothing is validated, and any field may be null. The fixed serialVersionUID keeps serialized
 * copies readable after compatible class changes.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 城镇热点
 */

public class FCountyState implements Serializable {
    private static final long serialVersionUID = 3508697030668433312L;

    private String countyName;
    private String hot;
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    private String institutionUrl;

    public String getCountyName() {
        return countyName;
    }

    /**
     * Unlike the other setters, this one returns void, so it has to be called on its own rather
     * than in the middle of a chain.
     */
    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public FCountyState setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public FCountyState setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public FCountyState setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public FCountyState setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
        return this;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public FCountyState setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getHot() {
        return hot;
    }

    public FCountyState setHot(String hot) {
        this.hot = hot;
        return this;
    }

    @Override
    public String toString() {
        // The text leaves out countyName, so two entries that differ only by county print the
        // same.
        return "FCountyState{" +
                "hot='" + hot + '\'' +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", institutionUrl='" + institutionUrl + '\'' +
                '}';
    }
}
