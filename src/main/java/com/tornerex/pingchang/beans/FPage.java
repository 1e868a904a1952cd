/*
 * Plain holder for five text values of one news entry: its link, image name, image, display time
 * length and type. Each setter stores its value and returns this for chaining, and toString quotes
 * every field, printing null for any that was never set. It implements no interface, not even
 * Serializable.
 */
package com.tornerex.pingchang.beans;

public class FPage
{
    private String newsUrl;
    private String newsImageName;
    private String newsImage;
    /**
     * showTimeLength is kept as text and nothing here parses it, so any caller that needs a number
     * must convert it and handle bad input itself.
     */
    private String showTimeLength;
    private String newsType;

    public String getNewsUrl()
    {
        return newsUrl;
    }

    public FPage setNewsUrl(String newsUrl)
    {
        this.newsUrl = newsUrl;
        return this;
    }

    public String getNewsImageName()
    {
        return newsImageName;
    }

    public FPage setNewsImageName(String newsImageName)
    {
        this.newsImageName = newsImageName;
        return this;
    }

    public String getNewsImage()
    {
        return newsImage;
    }

    public FPage setNewsImage(String newsImage)
    {
        this.newsImage = newsImage;
        return this;
    }

    public String getShowTimeLength()
    {
        return showTimeLength;
    }

    public FPage setShowTimeLength(String showTimeLength)
    {
        this.showTimeLength = showTimeLength;
        return this;
    }

    public String getNewsType()
    {
        return newsType;
    }

    public FPage setNewsType(String newsType)
    {
        this.newsType = newsType;
        return this;
    }

    @Override
    public String toString()
    {
        return "FPage{" +
                "newsUrl='" + newsUrl + '\'' +
                ", newsImageName='" + newsImageName + '\'' +
                ", newsImage='" + newsImage + '\'' +
                ", showTimeLength='" + showTimeLength + '\'' +
                ", newsType='" + newsType + '\'' +
                '}';
    }
}
