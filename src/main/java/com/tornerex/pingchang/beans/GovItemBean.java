/*
 * Describes an institution entry with a subscription flag, hot text, a type, an id, a name, an
 * image and a list of news items, and orders entries by type and then by id.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.List;

public class GovItemBean implements Comparable<GovItemBean>, Serializable {

    private boolean isSubscibe;
    private String hot;
    private int type;
    private String institutionId;
    private String institutionName;
    private String institutionImage;
    private List<NewsItem> infoList;

    public String getHot() {
        return hot;
    }

    public void setHot(String hot) {
        this.hot = hot;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isSubscibe() {
        return isSubscibe;
    }

    public void setSubscibe(boolean subscibe) {
        isSubscibe = subscibe;
    }

    public String getInstitutionId() {
        return institutionId;
    }

    public void setInstitutionId(String institutionId) {
        this.institutionId = institutionId;
    }

    public String getInstitutionName() {
        return institutionName;
    }

    public void setInstitutionName(String institutionName) {
        this.institutionName = institutionName;
    }

    public String getInstitutionImage() {
        return institutionImage;
    }

    public void setInstitutionImage(String institutionImage) {
        this.institutionImage = institutionImage;
    }

    public List<NewsItem> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<NewsItem> infoList) {
        this.infoList = infoList;
    }


    @Override
    public int compareTo(@NonNull GovItemBean o) {
        // Subtracting this type from the other's type sorts in descending order: if this has type
        // 1 and o has type 2, res is 1, so this comes after o.
        int res = o.getType() - getType();
        if (res == 0) {
            // On equal types the ids are parsed as ints and compared in the same descending way.
            // For example, id "5" here and "9" in o give 4, which places this after o. A null or
            // non-numeric id makes parseInt throw NumberFormatException.
            int otherId = Integer.parseInt(o.getInstitutionId());
            int myId = Integer.parseInt(this.getInstitutionId());
            res = otherId - myId;
        }
        return res;
    }
}
