/*
 * Describes one child entry under a city listing: its institution id and name, display name,
 * image, several URLs and a domain name, plus the flags childIsSyncData and childIsH5. Every field
 * is read and written through a plain getter and setter with no checks, and both booleans default
 * to false until set.
 */
package com.tornerex.pingchang.beans;

public class CountryBean
{

    /**
     * childCityImage :
     * childInstitutionId : 04c8f3057a994d3eaea2152cacda0881
     * childCityName : 全国人大台
     * childUrl : http://www.npc.gov.cn/
     * childIsSyncData : true
     * childIsH5 : true
     */

    private String childCityImage;
    /**
     * Kept as an opaque string; the class neither parses nor compares it.
     */
    private String childInstitutionId;
    private String childCityName;
    private String childUrl;
    private boolean childIsSyncData;
    private boolean childIsH5;
    /**
     * childInstitutionName, childInstitutionUrl and childDomainName sit alongside the child city
     * fields and are set independently; none is derived from another.
     */
    private String childInstitutionName;
    private String childInstitutionUrl;
    private String childDomainName;

    public String getChildCityName() {
        return childCityName;
    }

    public void setChildCityName(String childCityName) {
        this.childCityName = childCityName;
    }

    public String getChildUrl() {
        return childUrl;
    }

    public void setChildUrl(String childUrl) {
        this.childUrl = childUrl;
    }

    public boolean isChildIsSyncData() {
        return childIsSyncData;
    }

    public void setChildIsSyncData(boolean childIsSyncData) {
        this.childIsSyncData = childIsSyncData;
    }

    public boolean isChildIsH5() {
        return childIsH5;
    }

    public void setChildIsH5(boolean childIsH5) {
        this.childIsH5 = childIsH5;
    }

    public String getChildInstitutionId() {
        return childInstitutionId;
    }

    public void setChildInstitutionId(String childInstitutionId) {
        this.childInstitutionId = childInstitutionId;
    }

    public String getChildCityImage() {
        return childCityImage;
    }

    public void setChildCityImage(String childCityImage) {
        this.childCityImage = childCityImage;
    }

    public String getChildInstitutionName() {
        return childInstitutionName;
    }

    public void setChildInstitutionName(String childInstitutionName) {
        this.childInstitutionName = childInstitutionName;
    }

    public String getChildInstitutionUrl() {
        return childInstitutionUrl;
    }

    public void setChildInstitutionUrl(String childInstitutionUrl) {
        this.childInstitutionUrl = childInstitutionUrl;
    }

    public String getChildDomainName() {
        return childDomainName;
    }

    public void setChildDomainName(String childDomainName) {
        this.childDomainName = childDomainName;
    }
}
