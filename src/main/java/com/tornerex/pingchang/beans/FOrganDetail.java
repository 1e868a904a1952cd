/*
 * Holds one record of an institution's details (name, image, hot level, subscription flag, links,
 * a list of NewsItem entries, and the current and total page numbers) and feeds part of it to
 * sharing through IShares. Each setter stores its value and returns this, so a record can be
 * filled in one chained expression. The share getters read the same fields: institutionName is the
 * title, institutionImage is the image, and sharedUrl is joined to a fixed base for the link. The
 * H5 and digest values stay null.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;

import java.io.Serializable;
import java.util.List;

public class FOrganDetail implements Serializable, IShares
{

    /**
     * A fixed serialVersionUID lets serialized copies be read back after the class is rebuilt, as
     * long as the fields stay compatible; changing the number makes older streams fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 2303288013526119412L;
    private List<NewsItem> dynamicList;
    private String hotLevel;
    private String institutionId;
    private String institutionImage;
    private String institutionName;
    /**
     * The accessor pair isSubscibe/setSubscibe names a bean property subscibe, while the field
     * itself is isSubscibe, so code that matches by field name and code that matches by accessor
     * name see different keys.
     */
    private boolean  isSubscibe;
    private String institutionUrl;
    private String sharedUrl;
    /**
     * pageAll and pageIndex are plain ints that start at 0, and nothing here checks that pageIndex
     * stays within pageAll.
     */
    private int pageAll;
    private int pageIndex;

    public List<NewsItem> getDynamicList()
    {
        return dynamicList;
    }

    /**
     * Only the list reference is kept, so later changes to the caller's list show through
     * getDynamicList.
     */
    public FOrganDetail setDynamicList(List<NewsItem> dynamicList)
    {
        this.dynamicList = dynamicList;
        return this;
    }

    public String getHotLevel()
    {
        return hotLevel;
    }

    public FOrganDetail setHotLevel(String hotLevel)
    {
        this.hotLevel = hotLevel;
        return this;
    }

    public String getInstitutionId()
    {
        return institutionId;
    }

    public FOrganDetail setInstitutionId(String institutionId)
    {
        this.institutionId = institutionId;
        return this;
    }

    public String getInstitutionImage()
    {
        return institutionImage;
    }

    public FOrganDetail setInstitutionImage(String institutionImage)
    {
        this.institutionImage = institutionImage;
        return this;
    }

    public String getInstitutionName()
    {
        return institutionName;
    }

    public FOrganDetail setInstitutionName(String institutionName)
    {
        this.institutionName = institutionName;
        return this;
    }

    public boolean isSubscibe()
    {
        return isSubscibe;
    }

    public FOrganDetail setSubscibe(boolean subscibe)
    {
        isSubscibe = subscibe;
        return this;
    }

    public String getInstitutionUrl()
    {
        return institutionUrl;
    }

    public FOrganDetail setInstitutionUrl(String institutionUrl)
    {
        this.institutionUrl = institutionUrl;
        return this;
    }

    public String getSharedUrl()
    {
        return sharedUrl;
    }

    public FOrganDetail setSharedUrl(String sharedUrl)
    {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public int getPageAll()
    {
        return pageAll;
    }

    public FOrganDetail setPageAll(int pageAll)
    {
        this.pageAll = pageAll;
        return this;
    }

    public int getPageIndex()
    {
        return pageIndex;
    }

    public FOrganDetail setPageIndex(int pageIndex)
    {
        this.pageIndex = pageIndex;
        return this;
    }

    @Override
    public String toString()
    {
        // dynamicList is printed with its own toString, so the output grows with the list and
        // shows null when no list was set.
        return "FOrganDetail{" +
                "dynamicList=" + dynamicList +
                ", hotLevel='" + hotLevel + '\'' +
                ", institutionId='" + institutionId + '\'' +
                ", institutionImage='" + institutionImage + '\'' +
                ", institutionName='" + institutionName + '\'' +
                ", isSubscibe=" + isSubscibe +
                ", institutionUrl='" + institutionUrl + '\'' +
                ", sharedUrl='" + sharedUrl + '\'' +
                ", pageAll=" + pageAll +
                ", pageIndex=" + pageIndex +
                '}';
    }

    @Override
    public String getShareTitle()
    {
        return institutionName;
    }

    @Override
    public String getShareH5()
    {
        return null;
    }

    @Override
    public String getShareImage()
    {
        return institutionImage;
    }

    @Override
    public String getShareDigest()
    {
        return null;
    }

    @Override
    public String getShareURL()
    {
        // Unlike the title and image, which are returned raw, the link always passes sharedUrl
        // through UrlUtils.linkUrls with the same fixed base.
        return UrlUtils.linkUrls("http://file.example/",sharedUrl);
    }
}
