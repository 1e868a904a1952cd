/*
 * Groups a city section: a label string in institutionDynamicList and the list of FCityState
 * institutions beneath it. Both setters return this so calls can be chained, and the list is
 * stored by reference as given. toString prints both fields.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;
import java.util.List;

public class FCityItem implements Serializable
{
    /**
     * institutionDynamicList : 首页新闻
     * institutionList : [{"hot":"0","hotLevel":"1","institutionId":"xwzx","institutionName":"资讯","isSubscibe":true,"institutionUrl":"/mobile_new/list"}]
     */

    private String institutionDynamicList;
    private List<FCityState> institutionList;
    /**
     * Fixed version id for serialization; the list serializes only because FCityState is itself
     * Serializable.
     */
    private static final long serialVersionUID = -7380465563112967599L;

    public String getInstitutionDynamicList()
    {
        return institutionDynamicList;
    }

    public FCityItem setInstitutionDynamicList(String institutionDynamicList)
    {
        this.institutionDynamicList = institutionDynamicList;
        return this;
    }

    public List<FCityState> getInstitutionList()
    {
        return institutionList;
    }

    public FCityItem setInstitutionList(List<FCityState> institutionList)
    {
        this.institutionList = institutionList;
        return this;
    }

    @Override
    public String toString()
    {
        return "FCityItem{" +
                "institutionDynamicList='" + institutionDynamicList + '\'' +
                ", institutionList=" + institutionList +
                '}';
    }
}
