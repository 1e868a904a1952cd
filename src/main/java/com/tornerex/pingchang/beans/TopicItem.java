/*
 * A serializable news or topic entry that carries what a list row shows (title, image, label,
 * media length, publish time, type codes) and exposes it through the IHour24Data methods. The
 * publish time is held twice: pubTime keeps the raw string and pubTimeTemp keeps a Date supplied
 * through setDataDate. setPubTime drops that Date whenever the string changes, so the two cannot
 * disagree. toString is assembled from two overridable hooks. Static helpers map type codes to
 * string resources and build randomised sample items.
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

public class TopicItem implements IHour24Data, Serializable {
	
	protected String channelName;
	protected String newsId;
	protected String newsImage;
	protected int newsImageById;
	protected String newsMediaLength;
	protected String newsTitle;
	protected int newsType;
	protected String newsUrl;
	protected int itemMode;
	protected String pubTime;
	protected String skipType;
	protected boolean isLiving;
	protected int viewType;
	/**
	 * Cached Date form of pubTime, filled only by setDataDate or createTestInstance and cleared by
	 * setPubTime, so it can be null while pubTime is not.
	 */
	protected Date pubTimeTemp;
	protected String lable;
	/**
	 * Returned by both getOwner and getOwenerData.
	 */
	protected IListShowData owner;
	/**
	 * Defaults to -1, not 0; readers get -1 until setAfterTitleMode is called.
	 */
	private int afterTitleMode = -1;
	protected boolean isFocusNews;
	protected String newsKeyword;
	protected String keyword;

	private ArrayList<BannerFocusItem> banners;
	private ArrayList<LiveFocusItem> lives;

	public ArrayList<LiveFocusItem> getLives() {
		return lives;
	}

	public void setLives(ArrayList<LiveFocusItem> lives) {
		this.lives = lives;
	}

	protected boolean lastItem;
	
	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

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

	/**
	 * Always false here, whatever newsType or newsMediaLength hold.
	 */
	@Override
	public boolean shouldShowMedia() {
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

	/**
	 * Same object that getOwner returns, typed as IListShowData.
	 */
	@Override
	public IListShowData getOwenerData() {
		return owner;
	}
	
	
	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public boolean isIsLiving() {
		return isLiving;
	}

	public void setIsLiving(boolean isLiving) {
		this.isLiving = isLiving;
	}

	public String getNewsId() {
		return newsId;
	}

	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}

	public String getNewsImage() {
		return newsImage;
	}

	public void setNewsImage(String newsImage) {
		this.newsImage = newsImage;
	}

	public String getNewsMediaLength() {
		return newsMediaLength;
	}

	public void setNewsMediaLength(String newsMediaLength) {
		this.newsMediaLength = newsMediaLength;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		this.newsUrl = newsUrl;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		// TextUtils.equals treats two nulls as equal, so setting the same string (or null over
		// null) keeps the cached Date; any real change clears it, and getDataDate returns null
		// until setDataDate runs again.
		if(!TextUtils.equals(pubTime, this.pubTime)){
			pubTimeTemp = null;
		}
		this.pubTime = pubTime;
	}

	public int getNewsImageById() {
		return newsImageById;
	}

	public void setNewsImageById(int newsImageById) {
		this.newsImageById = newsImageById;
	}

	public int getAfterTitleMode() {
		return afterTitleMode;
	}

	public void setAfterTitleMode(int afterTitleMode) {
		this.afterTitleMode = afterTitleMode;
	}

	public String getSkipType() {
		return skipType;
	}

	public void setSkipType(String skipType) {
		this.skipType = skipType;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public void setOwner(IListShowData owner) {
		this.owner = owner;
	}

	public void setViewType(int viewType) {
		this.viewType = viewType;
	}

	public void setItemMode(int itemMode) {
		this.itemMode = itemMode;
	}

	public ArrayList<BannerFocusItem> getBanners() {
		return banners;
	}

	public void setBanners(ArrayList<BannerFocusItem> banners) {
		this.banners = banners;
	}

	public boolean isFocusNews() {
		return isFocusNews;
	}

	public void setFocusNews(boolean focusNews) {
		isFocusNews = focusNews;
	}

	/**
	 * Chainable form of setItemMode that returns this, so a mode can be set inline, e.g.
	 * item.setIM(2).
	 */
	public TopicItem setIM(int itemMode){
		this.setItemMode(itemMode);
		return this;
	}
	
	public String getNewsKeyword() {
		return newsKeyword;
	}

	/**
	 * Returns this so it can be chained like setIM.
	 */
	public TopicItem setNewsKeyword(String newsKeyword) {
		this.newsKeyword = newsKeyword;
		return this;
	}

	public boolean isLastItem() {
		return lastItem;
	}

	public void setLastItem(boolean lastItem) {
		this.lastItem = lastItem;
	}

	/**
	 * Text is head hook + hex hash code + fields + child hook + '}', so two items with equal
	 * fields still print differently.
	 */
	@Override
	public String toString() {
		return getToStringHead()
				+ Integer.toHexString(hashCode())
				+" @ channelName='" + channelName + '\'' +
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
				", owner=" + owner + getChildToString() +
				'}';
	}

	/**
	 * Subclasses override this and getChildToString to change the prefix and append their own
	 * fields without rewriting toString.
	 */
	@NonNull
	protected String getToStringHead(){
		return "NewsItem{";
	}

	@NonNull
	protected String getChildToString(){
		return "";
	}

	/**
	 * Matches on id, title and url only. Each comparison is null-safe: a null argument gives
	 * false, and two items whose three fields are all null count as the same.
	 */
	public boolean isSigledSame(NewsItem newsItem) {
		return newsItem != null
				&& TextUtils.equals(newsItem.getNewsId(), newsId)
				&& TextUtils.equals(newsItem.getNewsTitle(), newsTitle)
				&& TextUtils.equals(newsItem.getNewsUrl(), newsUrl)
				;
	}

	/**
	 * flag picks timestamp and mode. A negative flag uses the current time. Zero or positive
	 * subtracts flag plus up to 600 ms from now. 0 sets item mode 1, -2 sets item mode 2, and any
	 * other value leaves the mode unset.
	 */
	public static NewsItem createTestInstance(int flag, int viewType){
		NewsItem newsItem = new NewsItem();
		newsItem.setViewType(viewType);
		newsItem.setNewsTitle("首都机场一厦航飞机逃生滑梯疑遭乘客误放");
		newsItem.setPubTime("ss");
		newsItem.setChannelName("测试");
		newsItem.setLable("测试");
		if(flag<0){
			newsItem.pubTimeTemp = new Date(System.currentTimeMillis());
		} else {
			newsItem.pubTimeTemp = new Date((long)(System.currentTimeMillis()-flag-Math.random()*600));
		}


		if(flag==0){
			newsItem.setItemMode(1);
		} else if(flag==-2){
			newsItem.setItemMode(2);
		}

		// type is 0 to 3. A 3 becomes a live item of type 0, so newsType ends as 0, 1 or 2, and
		// only 1 or 2 get a media length.
		int type = (int) (Math.random()*4);
		if(type==3){
			newsItem.setIsLiving(true);
			type = 0;
		}
		newsItem.setNewsType(type);

		// Builds an "mm:ss" string with two-digit parts. If the first part is 0, a second part
		// under 10 is redrawn in 10..59, so "00:0x" never appears. E.g. first 0 and second 3 gives
		// "00:" plus something like 42, while first 7 and second 3 gives "07:03".
		if(type>0){
			int second = (int)(Math.random()*60);
			boolean positiveSecond = second==0;
			String len = "";
			if(second<10){
				len += "0"+second+":";
			} else{
				len += second+":";
			}
			second = (int)(Math.random()*60);
			if(second<10){
				if(positiveSecond){
					second = (int)(10+Math.random()*50);
					len+=second;
				} else{
					len+="0"+second;
				}
			} else{
				len += second;
			}

			if(second==0){
				second = (int)(30+Math.random()*1000);
			}
			newsItem.setNewsMediaLength(len);
		}

		return newsItem;
	}

	@Override
	public Date getDataDate() {
		return pubTimeTemp;
	}

	@Override
	public void setDataDate(Date date) {
		pubTimeTemp = date;
	}

	@NonNull
	@Override
	public String getDatePattern() {
		// Layout of the string from getDateString: four-digit year, month and day, then a 24-hour
		// clock with seconds.
		return "yyyy-MM-dd HH:mm:ss";
	}

	@Override
	public String getDateString() {
		return pubTime;
	}

	/**
	 * Maps a type code to a string resource id; a code matching none of the five constants falls
	 * through to news_type_default.
	 */
	public static int getTypeStrRes(int type) {
		int tStr;
		switch (type){
			case Constances.NEWS_TYPE_GRAPHIC:{
				tStr = R.string.news_type_graphic;
			}break;
			case Constances.NEWS_TYPE_AUDIO:{
				tStr = R.string.news_type_audio;
			}break;
			case Constances.NEWS_TYPE_VIDEO:{
				tStr = R.string.news_type_video;
			}break;
			case Constances.NEWS_TYPE_TOPIC:{
				tStr = R.string.news_type_topic;
			}break;
			case Constances.NEWS_TYPE_LIVE:{
				tStr = R.string.news_type_live;
			}break;
			default:{
				tStr = R.string.news_type_default;
			}
		}

		return tStr;
	}

	/**
	 * True only for 1 to 6 inclusive: 0 or 7 give false, 6 gives true.
	 */
	public boolean isNewsTypeValued() {
		return newsType>0 && newsType<=6;
	}
}
