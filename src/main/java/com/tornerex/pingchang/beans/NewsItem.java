/*
 * Holds one news entry that list screens show. Setters fill the fields, and the overridden
 * IHour24Data getters map them onto the list's generic slots: newsTitle becomes the title,
 * newsImage the image, lable the tag, and newsType and viewType the two kinds of type. The publish
 * time is kept as text in pubTime and as a cached Date in pubTimeTemp. setPubTime drops the cached
 * Date whenever the text changes. Subclasses can extend toString through two hooks. Static helpers
 * map a type code to a string resource and build random sample items.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.R;
import com.tornerex.pingchang.application.Constances;
import com.tornerex.pingchang.ui.datainf.IHour24Data;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;

public class NewsItem implements IHour24Data, Serializable {
    /**
     * Fixed so that serialized instances stay readable across builds as long as the fields remain
     * compatible.
     */
    private static final long serialVersionUID = -8081856801253321419L;

    /**
     * Set through setItemMode or the chaining setIM. createTestInstance puts 1 or 2 here depending
     * on its status argument.
     */
    protected int itemMode;
    protected int isBigPic;

    protected String newsId;
    protected String newsTitle;
    protected String newsUrl;
    protected String newsImage;

    protected String newsKeyword;

    protected boolean isLiving;
    protected String newsMediaUrl;
    protected String newsMediaLength;
    protected long readCount;

    protected String channelName;
    protected String pubTime;
    /**
     * Date form of pubTime, read and written through getDataDate and setDataDate. setPubTime
     * clears it when the text changes, so a Date taken from older text is not served.
     */
    protected Date pubTimeTemp;
    protected int newsType;
    protected int newsImageById;
    protected String lable;
    protected String skipType;
    /**
     * Starts at -1 rather than the int default 0, so an unset mode reads differently from mode 0.
     */
    private int afterTitleMode = -1;
    private int order;

    public String getSub_news_url() {
        return sub_news_url;
    }

    public void setSub_news_url(String sub_news_url) {
        this.sub_news_url = sub_news_url;
    }

    private String sub_news_url;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public int getViews() {
        return views;
    }

    public void setViews(int views) {
        this.views = views;
    }

    private int views;

    public ArrayList<LiveFocusItem> getLives() {
        return lives;
    }

    public void setLives(ArrayList<LiveFocusItem> lives) {
        this.lives = lives;
    }

    private ArrayList<LiveFocusItem> lives;

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected String keyword;
    /**
     * Returned both as IListData by getOwner and as IListShowData by getOwenerData, so the two
     * getters always give the same object.
     */
    protected IListShowData owner;
    protected boolean isFocusNews;
    protected boolean isSubTopic = false;
    protected int viewType;
    protected boolean isLuzhouShow = false;
    protected boolean lastItem;

    private ArrayList<BannerFocusItem> banners;

    @Override
    public String getDataTitle() {

        return newsTitle;
    }

    @Override
    public String getDataImg() {

        return newsImage;
    }

    @Override
    public String getDataTag() {

        return lable;
    }

    @Override
    public int getDataType() {
        return newsType;
    }

    @Override
    public int getDataViewType() {

        return viewType;
    }

    @Override
    public IListData getOwner() {

        return owner;
    }

    @Override
    public String getDataMediaLength() {
        return newsMediaLength;
    }

    @Override
    public boolean shouldShowMedia() {
        // Returns false for every item, even when newsMediaUrl or newsMediaLength is set.
        return false;
    }

    @Override
    public int getItemMode() {
        return itemMode;
    }

    @Override
    public boolean isLiving() {
        return isLiving;
    }

    @Override
    public String getDataId() {
        return newsId;
    }

    @Override
    public String getTime() {
        return pubTime;
    }

    @Override
    public IListShowData getOwenerData() {
        return owner;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(final String channelName) {
        this.channelName = channelName;
    }

    public boolean isIsLiving() {
        return isLiving;
    }

    public void setIsLiving(final boolean isLiving) {
        this.isLiving = isLiving;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(final String newsId) {
        this.newsId = newsId;
    }

    public String getNewsImage() {
        return newsImage;
    }

    public void setNewsImage(final String newsImage) {

        this.newsImage = newsImage;
    }

    public String getNewsMediaLength() {
        return newsMediaLength;
    }

    public void setNewsMediaLength(final String newsMediaLength) {
        this.newsMediaLength = newsMediaLength;
    }

    public String getNewsMediaUrl() {
        return newsMediaUrl;
    }

    public void setNewsMediaUrl(final String newsMediaUrl) {
        this.newsMediaUrl = newsMediaUrl;
    }

    public long getReadCount() {
        return readCount;
    }

    public void setReadCount(final long readCount) {
        this.readCount = readCount;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(final String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(final int newsType) {
        this.newsType = newsType;
    }

    public String getNewsUrl() {
        return newsUrl;
    }

    public void setNewsUrl(final String newsUrl) {
        this.newsUrl = newsUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(final String pubTime) {
        // TextUtils.equals treats two nulls as equal. Setting the same text again, including null
        // over null, keeps the cached Date; any other value clears it.
        if (!TextUtils.equals(pubTime, this.pubTime)) {
            pubTimeTemp = null;
        }
        this.pubTime = pubTime;
    }

    public int getNewsImageById() {
        return newsImageById;
    }

    public void setNewsImageById(final int newsImageById) {
        this.newsImageById = newsImageById;
    }

    public int getAfterTitleMode() {
        return afterTitleMode;
    }

    public void setAfterTitleMode(final int afterTitleMode) {
        this.afterTitleMode = afterTitleMode;
    }

    public String getSkipType() {
        return skipType;
    }

    public void setSkipType(final String skipType) {
        this.skipType = skipType;
    }

    public String getLable() {
        return lable;
    }

    public void setLable(final String lable) {
        this.lable = lable;
    }

    public void setOwner(final IListShowData owner) {
        this.owner = owner;
    }

    public void setViewType(final int viewType) {
        this.viewType = viewType;
    }

    public void setItemMode(final int itemMode) {
        this.itemMode = itemMode;
    }

    public ArrayList<BannerFocusItem> getBanners() {
        return banners;
    }

    public void setBanners(final ArrayList<BannerFocusItem> banners) {
        this.banners = banners;
    }

    public boolean isFocusNews() {
        return isFocusNews;
    }

    public void setFocusNews(final boolean focusNews) {
        isFocusNews = focusNews;
    }

    /**
     * Same as setItemMode but returns this, so calls can chain, as in new
     * NewsItem().setIM(1).setNewsKeyword(k).
     */
    public NewsItem setIM(final int itemMode) {
        setItemMode(itemMode);
        return this;
    }

    public String getNewsKeyword() {
        return newsKeyword;
    }

    public NewsItem setNewsKeyword(final String newsKeyword) {
        this.newsKeyword = newsKeyword;
        return this;
    }

    public boolean isLuzhouShow() {
        return isLuzhouShow;
    }

    public void setLuzhouShow(final boolean luzhouShow) {
        isLuzhouShow = luzhouShow;
    }

    public boolean isLastItem() {

        return lastItem;
    }

    public void setLastItem(final boolean lastItem) {
        this.lastItem = lastItem;
    }

    public boolean isSubTopic() {
        return isSubTopic;
    }

    public void setSubTopic(final boolean subTopic) {
        isSubTopic = subTopic;
    }

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(final int countDigg) {
        this.countDigg = countDigg;
    }

    private int countDigg;

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(final boolean digg) {
        isDigg = digg;
    }

    private boolean isDigg;

    @Override
    public String toString() {
        // The hex hash code tells apart instances whose fields are equal. Subclasses swap the
        // opening through getToStringHead and add fields through getChildToString. That text is
        // placed right after owner with no separator, so an override should start with ", ".
        return getToStringHead() + Integer.toHexString(hashCode()) + " @ channelName='" + channelName + '\'' +
                ", viewType=" + viewType +
                ", isLiving=" + isLiving +
                ", lable=" + lable +
                ", newsId='" + newsId + '\'' +
                ", newsImage='" + newsImage + '\'' +
                ", newsMediaLength='" + newsMediaLength + '\'' +
                ", newsTitle='" + newsTitle + '\'' +
                ", newsType=" + newsType +
                ", newsUrl='" + newsUrl + '\'' +
                ", isFocusNews='" + isFocusNews + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", skipType=" + skipType +
                ", newsKeyword='" + newsKeyword + '\'' +
                ", owner=" + owner +
                getChildToString() +
                '}';
    }

    @NonNull
    protected String getToStringHead() {
        return "NewsItem{";
    }

    @NonNull
    protected String getChildToString() {
        return "";
    }

    /**
     * True only for a non-null argument whose newsId, newsTitle and newsUrl all match this item's.
     * TextUtils.equals counts null as equal to null, so two items with null ids and the same title
     * and url match.
     */
    public boolean isSigledSame(final NewsItem data) {
        if (data != null) {
            if (TextUtils.equals(data.getNewsId(), newsId)) {
                if (TextUtils.equals(data.getNewsTitle(), newsTitle)) {
                    return TextUtils.equals(data.getNewsUrl(), newsUrl);
                }
            }
        }
        return false;
    }

    /**
     * Builds a random sample item. A negative status dates it now. Otherwise it is dated status ms
     * before now, minus up to another 600 ms at random. status 0 gives item mode 1, status -2
     * gives mode 2, and any other value leaves the mode at 0.
     */
    public static NewsItem createTestInstance(int status, final int type) {
        final NewsItem memData = new NewsItem();
        memData.setViewType(type);
        memData.setNewsTitle("首都机场一厦航飞机逃生滑梯疑遭乘客误放");
        memData.setPubTime("ss");
        memData.setChannelName("测试");
        memData.setLable("测试");
        if (status < 0) {
            // The Date is assigned after setPubTime("ss"). On a new item that call clears
            // pubTimeTemp, because the text changes from null, so setting the Date first would
            // wipe it.
            memData.pubTimeTemp = new Date(System.currentTimeMillis());
        } else {
            memData.pubTimeTemp = new Date((long) (System.currentTimeMillis() - status - (Math.random() * 600)));
        }
        if (status == 0) {
            memData.setItemMode(1);
        } else if (status == -2) {
            memData.setItemMode(2);
        }
        // Draws 0 to 3. A 3 marks the item as live and then resets its type to 0, so the stored
        // type is only ever 0, 1 or 2.
        int news_type = (int) (Math.random() * 4);
        if (news_type == 3) {
            memData.setIsLiving(true);
            news_type = 0;
        }
        memData.setNewsType(news_type);
        int minute, h;
        if (news_type > 0) {
            // The first draw gives the minutes part, 0 to 59. h stays 0 only when that part is 0,
            // which the seconds step below checks.
            if ((minute = (int) (Math.random() * 60)) == 0) {
                h = 0;
            } else {
                h = minute;
            }
            String used_time;
            if (minute < 10) {
                used_time = "0" + minute + ":";
            } else {
                used_time = minute + ":";
            }
            minute = (int) (Math.random() * 60);
            // When the minutes are 0 and the seconds fall under 10, the seconds are redrawn in 10
            // to 59, so "00:0x" never appears. When the minutes are nonzero, the seconds get a
            // leading zero instead: minute 7 and second 5 give "07:05".
            if (minute < 10) {
                if (h == 0) {
                    minute = (int) (10 + Math.random() * 50);
                    used_time += minute;
                } else {
                    used_time += "0" + minute;
                }
            } else {
                used_time += minute;
            }
            if (minute == 0) {
                int length = (int) (30 + Math.random() * 1000);
            }
            memData.setNewsMediaLength(used_time);
        }
        return memData;
    }

    /**
     * Returns the last path segment of newsUrl with ".json" removed, or "" when newsUrl is null or
     * empty. For "/news/detail/4567.json" the split gives "", "news", "detail", "4567", and the
     * result is "4567". split drops trailing empty strings, so "/a/b/" yields "b".
     */
    public String getUrlNewsId() {
        String target = "";
        if (!TextUtils.isEmpty(newsUrl)) {
            final String regex = "/";
            final String regMark = ".json";
            final String[] tmp = newsUrl.replaceAll(regMark, "").split(regex);
            if (tmp.length > 0) {
                target = tmp[tmp.length - 1];
            }
        }
        return target;
    }

    public int getIsBigPic() {
        return isBigPic;
    }

    public void setIsBigPic(int isBigPic) {
        this.isBigPic = isBigPic;
    }

    @Override
    public Date getDataDate() {
        // Null until setDataDate stores a Date, and set back to null whenever setPubTime changes
        // the text.
        return pubTimeTemp;
    }

    @Override
    public void setDataDate(final Date dataDate) {
        this.pubTimeTemp = dataDate;
    }

    @NonNull
    @Override
    public String getDatePattern() {
        // Fixed pattern for every NewsItem, in the form year-month-day hour:minute in 24-hour
        // time.
        return "yyyy-MM-dd HH:mm";
    }

    @Override
    public String getDateString() {
        return pubTime;
    }

    /**
     * Maps each Constances news type to its label string resource. Any code not listed, 0
     * included, falls to news_type_default.
     */
    public static int getTypeStrRes(int type) {
        int res;
        switch (type) {
            case Constances.NEWS_TYPE_GRAPHIC:
                res = R.string.news_type_graphic;
                break;
            case Constances.NEWS_TYPE_AUDIO:
                res = R.string.news_type_audio;
                break;
            case Constances.NEWS_TYPE_VIDEO:
                res = R.string.news_type_video;
                break;
            case Constances.NEWS_TYPE_TOPIC:
                res = R.string.news_type_topic;
                break;
            case Constances.NEWS_TYPE_LIVE:
                res = R.string.news_type_live;
                break;
            default:
                res = R.string.news_type_default;
                break;
        }
        return res;
    }

    public boolean isNewsTypeValued() {
        // True for 1 through 7 inclusive. Zero, negative values and anything above 7 count as not
        // valued.
        return newsType > 0 && newsType <= 7;
    }
}
