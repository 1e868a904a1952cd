/*
 * Holds a city site: name, image, institution details, domain, URL and flags. Nested CountryBean
 * children describe its district sites. The class offers only getters, so it is read-only apart
 * from deserialization.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

/**
 * 市州站点
 * 结构与 CountryBean 相同，childs 为下属的区县站点
 */
public class ChooseCityBean implements Serializable {
    private static final long serialVersionUID = -713709349882899312L;

    private String cityName;
    private String cityImage;
    private String institutionId;
    private String institutionName;
    private String institutionUrl;
    private String domainName;
    private String url;
    /**
     * Boolean flags kept as read; this class attaches no behaviour to them.
     */
    private boolean isH5;
    private boolean isSyncData;
    /**
     * Children are CountryBean, not ChooseCityBean, so the nesting stops at one level here.
     */
    private List<CountryBean> childs;

    public String getCityName() {
        return cityName;
    }

    public String getCityImage() {
        return cityImage;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public String getUrl() {
        return url;
    }

    public boolean isH5() {
        return isH5;
    }

    public boolean isSyncData() {
        return isSyncData;
    }

    public List<CountryBean> getChilds() {
        return childs;
    }
}
