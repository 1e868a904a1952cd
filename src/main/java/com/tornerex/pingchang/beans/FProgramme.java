/*
 * Holds one program listing (ids, title, image, intro, totals, type, links, update text, an
 * embedded NewsItem and a view type) and presents it to list code through IListShowData. Each
 * setter stores its value and returns this, so records can be filled by chaining. The list getters
 * map programTitle, programImage, updateInfo and programId to the title, image, tag and id, and
 * return viewType as the view type. The rest give fixed answers: 0 for the data type and null for
 * the owner, time and owner data.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;

public class FProgramme implements Serializable, IListShowData {

    /**
     * Changing this number makes previously serialized FProgramme streams unreadable.
     */
    private static final long serialVersionUID = 5013997559234699140L;

    private String contentUrl;
    private String playAmount;
    private String programId;
    private String programImage;
    private String programIntro;
    private String programTitle;
    private String programTotal;
    private String programType;
    private String programUrl;
    private String updateInfo;

    /**
     * programme is an embedded NewsItem. toString prints it through its own toString, and
     * serializing this object also writes it, which requires NewsItem itself to be serializable.
     */
    private NewsItem programme;


    /**
     * viewType is 0 until setViewType is called, and both getDataViewType and getViewType return
     * it.
     */
    private int viewType;

    @Override
    public String getDataTitle() {
        return programTitle;
    }

    @Override
    public String getDataImg() {
        return programImage;
    }

    /**
     * The tag slot shows updateInfo, not programType or a label.
     */
    @Override
    public String getDataTag() {
        return updateInfo;
    }

    @Override
    public String getDataId() {
        return programId;
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public int getDataViewType() {
        return viewType;
    }

    @Override
    public IListData getOwner() {
        return null;
    }

    /**
     * getTime is always null, so no time for list display comes from this object.
     */
    @Override
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    /**
     * Setters neither check nor trim their values, so blanks and nulls are stored as given.
     */
    public FProgramme setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
        return this;
    }

    public String getPlayAmount() {
        return playAmount;
    }

    public FProgramme setPlayAmount(String playAmount) {
        this.playAmount = playAmount;
        return this;
    }

    public String getProgramId() {
        return programId;
    }

    public FProgramme setProgramId(String programId) {
        this.programId = programId;
        return this;
    }

    public String getProgramImage() {
        return programImage;
    }

    public FProgramme setProgramImage(String programImage) {
        this.programImage = programImage;
        return this;
    }

    public String getProgramIntro() {
        return programIntro;
    }

    public FProgramme setProgramIntro(String programIntro) {
        this.programIntro = programIntro;
        return this;
    }

    public String getProgramTitle() {
        return programTitle;
    }

    public FProgramme setProgramTitle(String programTitle) {
        this.programTitle = programTitle;
        return this;
    }

    public String getProgramTotal() {
        return programTotal;
    }

    public FProgramme setProgramTotal(String programTotal) {
        this.programTotal = programTotal;
        return this;
    }

    public String getProgramType() {
        return programType;
    }

    public FProgramme setProgramType(String programType) {
        this.programType = programType;
        return this;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public FProgramme setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
        return this;
    }

    public FProgramme setUpdateInfo(String updateInfo) {
        this.updateInfo = updateInfo;
        return this;
    }

    public String getContentUrl() {

        return contentUrl;
    }

    public String getUpdateInfo() {
        return updateInfo;
    }

    public int getViewType() {
        return viewType;
    }

    public FProgramme setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }

    public NewsItem getProgramme() {
        return programme;
    }

    public FProgramme setProgramme(NewsItem programme) {
        this.programme = programme;
        return this;
    }

    /**
     * toString lists every field, ending with the embedded programme.
     */
    @Override
    public String toString() {
        return "FProgramme{" +
                "contentUrl='" + contentUrl + '\'' +
                ", playAmount='" + playAmount + '\'' +
                ", programId='" + programId + '\'' +
                ", programImage='" + programImage + '\'' +
                ", programIntro='" + programIntro + '\'' +
                ", programTitle='" + programTitle + '\'' +
                ", programTotal='" + programTotal + '\'' +
                ", programType='" + programType + '\'' +
                ", programUrl='" + programUrl + '\'' +
                ", updateInfo='" + updateInfo + '\'' +
                ", viewType=" + viewType +
                ", programme=" + programme +
                '}';
    }
}
