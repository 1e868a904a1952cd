/*
 * Carries one programme entry (id, title, image, length, links, play count, publish and start
 * times, and an optional nested list of further entries) and adapts it to several list, date and
 * sharing interfaces. Two time strings feed two date paths. pubTime, with the pattern yyyy-MM-dd
 * HH:mm:ss, backs getDateString and getDataDate. startTime backs getTime and a lazily built
 * SimpleDataDate with the pattern HH:mm:ss, which getDataDateInterface returns. Values derived
 * from these strings are cached beside them (dateTemp, startTimeLongTemp, programDateTemp), and
 * the setters for pubTime and startTime reset or refresh those caches, so the two time fields
 * should be changed only through those setters.
 */
package com.tornerex.pingchang.beans;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.briberen.generalibrary.ui.util.IListData;
import com.briberen.generalibrary.utils.IDataDate;
import com.briberen.generalibrary.utils.IDataMultiDate;
import com.briberen.generalibrary.utils.IShares;
import com.briberen.generalibrary.utils.UrlUtils;
import com.tornerex.pingchang.ui.datainf.IAdvanceData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.sql.Date;
import java.util.List;

public class FProgram implements Serializable, IDataDate, IDataMultiDate, IAdvanceData , IListShowData, IShares {

    private String programmeId;
    private String programmeImage;
    private String programmeLength;
    private String programmeTitle;
    private String programmeName;

    private String programmeUrl;
    private String pubTime;
    private String playTotal;

    /**
     * programmeList holds further FProgram objects, so one entry can carry a nested list; toString
     * prints that list too, so its output includes every nested entry.
     */
    private List<FProgram> programmeList;


    public String getProgrammeId() {
        return programmeId;
    }

    public void setProgrammeId(String programmeId) {
        this.programmeId = programmeId;
    }

    public String getProgrammeImage() {
        return programmeImage;
    }

    public void setProgrammeImage(String programmeImage) {
        this.programmeImage = programmeImage;
    }

    public String getProgrammeLength() {
        return programmeLength;
    }

    public void setProgrammeLength(String programmeLength) {
        this.programmeLength = programmeLength;
    }

    public String getProgrammeTitle() {
        return programmeTitle;
    }

    public void setProgrammeTitle(String programmeTitle) {
        this.programmeTitle = programmeTitle;
    }

    public String getProgrammeUrl() {
        return programmeUrl;
    }

    public void setProgrammeUrl(String programmeUrl) {
        this.programmeUrl = programmeUrl;
    }

    public String getPubTime() {
        return pubTime;
    }

    public void setPubTime(String pubTime) {
        // The comparison must run before the field is overwritten, or it would always see equal
        // values. TextUtils.equals treats two nulls as equal, so only a real change, such as from
        // null to text or from one text to another, clears the cached Date, and setting the same
        // value again keeps it.
        boolean b = TextUtils.equals(pubTime, this.pubTime);
        this.pubTime = pubTime;
        if(!b)
        {
            dateTemp = null;
        }
    }

    public String getProgrammeName() {
        return programmeName;
    }

    public void setProgrammeName(String programmeName) {
        this.programmeName = programmeName;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public void setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
    }

    public boolean isHasOutTime() {
        return hasOutTime;
    }

    public void setHasOutTime(boolean hasOutTime) {
        this.hasOutTime = hasOutTime;
    }

    public String getPlayTotal() {
        return playTotal;
    }

    public void setPlayTotal(String playTotal) {
        this.playTotal = playTotal;
    }

    private static final long serialVersionUID = -7968616526889835789L;

    private String startTime;

    /**
     * dateTemp is only what setDataDate last stored. getDataDate returns it unchanged, and
     * setPubTime nulls it when pubTime changes, so a Date stored for an older string is not handed
     * back.
     */
    private Date dateTemp;

    private int viewType;

    private String sharedUrl;

    private boolean isSelect;

    /**
     * hasOutTime starts true and is also what isSubscribe reports, so a new object answers true
     * there until setHasOutTime(false) is called.
     */
    private boolean hasOutTime = true;

    public String getStartTime()
    {
        return startTime;
    }

    /**
     * -2880005L is the reset value for this cached number. It is the initial value, setStartTime
     * restores it whenever startTime changes, and setStartTimeLongTemp stores any other value a
     * caller computes.
     */
    private long startTimeLongTemp = -2880005L;

    public void setStartTime(String startTime)
    {
        // This is the same change test as in setPubTime: equal strings, including two nulls, keep
        // the cached number, and any difference resets it before the new value is stored.
        if(!TextUtils.equals(startTime,this.startTime))
        {
            startTimeLongTemp = -2880005L;
        }
        this.startTime = startTime;
        // If getDataDateInterface has already built the SimpleDataDate, it is kept in step here.
        // Before that first call nothing exists yet, and initProgramDate passes the current
        // startTime when it creates the object.
        if(programDateTemp != null)
        {
            programDateTemp.setDateStr(startTime);
        }

    }

    public int getViewType()
    {
        return viewType;
    }

    public FProgram setViewType(int viewType)
    {
        this.viewType = viewType;
        return this;
    }

    public String getSharedUrl()
    {
        return sharedUrl;
    }

    public FProgram setSharedUrl(String sharedUrl)
    {
        this.sharedUrl = sharedUrl;
        return this;
    }

    public long getStartTimeLongTemp()
    {
        return startTimeLongTemp;
    }

    public void setStartTimeLongTemp(long startTimeLongTemp)
    {
        this.startTimeLongTemp = startTimeLongTemp;
    }

    @Override
    public Date getDataDate()
    {
        return dateTemp;
    }

    @Override
    public void setDataDate(Date date)
    {
        dateTemp = date;
    }

    @Override
    @NonNull
    public String getDatePattern()
    {
        return "yyyy-MM-dd HH:mm:ss";
    }

    @Override
    public String getDateString()
    {
        return pubTime;
    }

    @Override public String getDataTitle()
    {
        return programmeTitle;
    }

    @Override public String getDataImg()
    {
        return programmeImage;
    }

    /**
     * The tag slot of the list interface carries sharedUrl rather than a label.
     */
    @Override public String getDataTag()
    {
        return sharedUrl;
    }

    @Override public String getDataId()
    {
        return programmeId;
    }

    /**
     * The data type is always 0; the per-item difference is carried by viewType through
     * getDataViewType.
     */
    @Override public int getDataType()
    {
        return 0;
    }

    @Override public int getDataViewType()
    {
        return viewType;
    }

    @Override public IListData getOwner()
    {
        return null;
    }

    @Override
    public boolean isSubscribe() {
        return hasOutTime;
    }

    /**
     * getTime returns startTime while getDateString returns pubTime, so the list's time and date
     * come from different fields.
     */
    @Override
    public String getTime()
    {
        return startTime;
    }

    @Override public IListShowData getOwenerData()
    {
        return null;
    }

    @Override
    public String getShareTitle() {
        return programmeTitle;
    }

    @Override
    public String getShareH5() {
        return null;
    }

    @Override
    public String getShareImage() {
        return programmeImage;
    }

    @Override
    public String getShareDigest() {
        return null;
    }

    @Override
    public String getShareURL() {
        // Three parts go through UrlUtils.linkUrls with the same base. The title goes through
        // stringreplace, which returns null for an empty title; the query then carries an empty
        // value. Values are appended as they are.
        String title = stringreplace(programmeTitle);
        // Example: with sharedUrl "s", programmeUrl "p", programmeImage "i" and title "《T》", the
        // result is linkUrls(base, "s") + "?programmeUrl=" + linkUrls(base, "p") +
        // "&programmeTitle=<T>&programmeImage=" + linkUrls(base, "i").
        return UrlUtils.linkUrls("http://file.example/",sharedUrl)+"?programmeUrl="+UrlUtils.linkUrls("http://file.example/",programmeUrl)+"&programmeTitle="+(title == null ? "" : title)+"&programmeImage="+UrlUtils.linkUrls("http://file.example/",programmeImage);
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "FProgram{" +
                "programmeId='" + programmeId + '\'' +
                ", programmeImage='" + programmeImage + '\'' +
                ", programmeLength='" + programmeLength + '\'' +
                ", programmeTitle='" + programmeTitle + '\'' +
                ", programmeName='" + programmeName + '\'' +
                ", programmeUrl='" + programmeUrl + '\'' +
                ", pubTime='" + pubTime + '\'' +
                ", playTotal='" + playTotal + '\'' +
                ", programmeList=" + programmeList +
                ", startTime='" + startTime + '\'' +
                ", dateTemp=" + dateTemp +
                ", viewType=" + viewType +
                ", sharedUrl='" + sharedUrl + '\'' +
                ", isSelect=" + isSelect +
                ", hasOutTime=" + hasOutTime +
                ", startTimeLongTemp=" + startTimeLongTemp +
                '}';
    }

    /**
     * programDateTemp is built lazily on the first getDataDateInterface call and then reused for
     * the life of the object; setStartTime and initProgramDate both feed it the current startTime.
     */
    private SimpleDataDate programDateTemp;

    @Override public IDataDate getDataDateInterface(int mode)
    {
        // The mode argument is ignored, and every call returns the same SimpleDataDate after
        // refreshing it with startTime.
        initProgramDate();
        return programDateTemp;
    }

    protected void initProgramDate()
    {
        // The first call creates the object with the HH:mm:ss pattern, and later calls only hand
        // it the current startTime, so repeated calls never allocate again.
        if(programDateTemp == null)
        {
            programDateTemp = new SimpleDataDate("HH:mm:ss",startTime);
        }
        else
        {
            programDateTemp.setDateStr(startTime);
        }
    }

    // Replaces full-width punctuation in the title with ASCII equivalents for use in the share URL
    protected String stringreplace(String programmeTitle)
    {
        // A null title, like an empty one, leaves temp null.
        String temp = null;
        if(!TextUtils.isEmpty(programmeTitle))
        {
            // Assigning to the parameter changes only the local copy, not the programmeTitle
            // field. Each contains check only skips a replace that would find nothing. Every
            // replacement is ASCII, so no step can create input for a later one, and the order
            // does not change the result.
            if (programmeTitle.contains("“")) {
                programmeTitle = programmeTitle.replace("“","\'");
            }
            if(programmeTitle.contains("”"))
            {
                programmeTitle = programmeTitle.replace("”","\'");
            }
            // Only the doubled dash is matched: "A——B" becomes "A--B", but a single "—" stays as
            // it is.
            if (programmeTitle.contains("——")) {
                programmeTitle = programmeTitle.replace("——","--");
            }
            if (programmeTitle.contains("《")) {
                programmeTitle = programmeTitle.replace("《","<");
            }
            if (programmeTitle.contains("》")) {
                programmeTitle = programmeTitle.replace("》",">");
            }
            if (programmeTitle.contains("（")) {
                programmeTitle = programmeTitle.replace("（","(");
            }
            if (programmeTitle.contains("）")) {
                programmeTitle =  programmeTitle.replace("）",")");
            }
            if (programmeTitle.contains("：")) {
                programmeTitle=  programmeTitle.replace("：",":");
            }
            if (programmeTitle.contains("！")) {
                programmeTitle=  programmeTitle.replace("！","!");
            }
            // Example: "“A”（B）：C！" comes out as "'A'(B):C!".
            temp = programmeTitle;
        }
        return temp;
    }
}
