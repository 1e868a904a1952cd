/*
 * Describes one city institution entry (name, id, image, hot values, subscription flag, URL, type,
 * city name and a county list) and serves it to lists through IAdvanceData. The title comes from
 * institutionName, the image from institutionImage, the tag from hotLevel, the id from
 * institutionId, and isSubscribe reads the isSubscibe flag. compareTo orders entries by type,
 * largest first, and within one type by hot parsed as an integer, largest first, so a sorted list
 * starts with the highest type and hottest entries.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.datainf.IAdvanceData;

import java.io.Serializable;
import java.util.List;

public class FCityState implements IAdvanceData, Serializable ,Comparable<FCityState>{
    private static final long serialVersionUID = 3508697030668433311L;
    /**
     * hot : 0
     * hotLevel : 1
     * institutionId : xwzx
     * institutionName : 资讯
     * isSubscibe : true
     * institutionUrl : /mobile_new/list
     */

    private String hot;
    /**
     * hot and hotLevel are both strings; hot is parsed as an int only inside compareTo, while
     * hotLevel is handed out unchanged as the data tag.
     */
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    private boolean isSubscibe;
    private String institutionUrl;

    /**
     * cityName and countyStateList are not printed by toString. Their setters return void rather
     * than this, so they cannot be chained like the others.
     */
    private String cityName;
    private int type;

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String getDataTitle() {
        return institutionName;
    }

    @Override
    public String getDataImg() {
        return institutionImage;
    }

    @Override
    public String getDataTag() {
        return hotLevel;
    }

    @Override
    public String getDataId() {
        return institutionId;
    }

    /**
     * The data and view types are fixed at 0 and do not follow the type field.
     */
    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return 0;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    @Override
    public boolean isSubscribe() {
        return isSubscibe;
    }

    @Override
    public String getTime() {
        return null;
    }

    public String getHotLevel() {
        return hotLevel;
    }

    public FCityState setHotLevel(String hotLevel) {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public FCityState setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public FCityState setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public FCityState setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
        return this;
    }

    public boolean isSubscibe() {
        return isSubscibe;
    }

    public FCityState setSubscibe(boolean subscibe) {
        isSubscibe = subscibe;
        return this;
    }

    public String getInstitutionUrl() {
        return institutionUrl;
    }

    public FCityState setInstitutionUrl(String institutionUrl) {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getHot() {
        return hot;
    }

    public FCityState setHot(String hot) {
        this.hot = hot;
        return this;
    }

    public int getType() {
        return type;
    }

    public FCityState setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 记录县级行政区块
     */
    private List<FCountyState> countyStateList;

    public List<FCountyState> getCountyStateList() {
        return countyStateList;
    }

    public void setCountyStateList(List<FCountyState> countyStateList) {
        this.countyStateList = countyStateList;
    }

    @Override
    public String toString() {
        return "FCityState{" +
                "hot='" + hot + '\'' +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", isSubscibe=" + isSubscibe +
                ", institutionUrl='" + institutionUrl + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int compareTo(@NonNull FCityState o) {
        // The reversed subtraction gives descending order. For example, if this entry has type 2
        // and o has type 1, the result is 1 - 2 = -1, so this entry sorts first.
        int sub= o.getType()-getType();
        //当品类相同，按照hot由大到小的排序
        if(sub==0){
            // Integer.parseInt throws NumberFormatException if either hot is null, empty or not a
            // whole number, so every pair of entries of the same type needs a numeric hot. For
            // example, this hot "5" and o hot "3" give 3 - 5 = -2, placing this entry first.
            int a = Integer.parseInt(o.getHot());
            int b = Integer.parseInt(getHot());
            sub = a - b;
        }
        return sub;
    }
}
