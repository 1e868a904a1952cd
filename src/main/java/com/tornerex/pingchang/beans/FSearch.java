/*
 * Carries one search response as two lists, news items and programmes. The setters return this, so
 * calls can be chained, e.g. new FSearch().setNewsList(a).setProgrammeList(b). It also implements
 * IListShowData, but every method of that interface here returns null or 0. The object therefore
 * reports no title, image, id or type of its own, and only the two lists hold content.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.ui.util.IListData;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.io.Serializable;
import java.util.List;

public class FSearch implements Serializable,IListShowData {

    private static final long serialVersionUID = -2773758283126496126L;
    private List<NewsItem> newsList;
    private List<FProgram> programmeList;

    @Override
    public String getDataTitle() {
        return null;
    }

    @Override
    public String getDataImg() {
        return null;
    }

    @Override
    public String getDataTag() {
        return null;
    }

    @Override
    public String getDataId() {
        return null;
    }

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
    public String getTime() {
        return null;
    }

    @Override
    public IListShowData getOwenerData() {
        return null;
    }

    public List<NewsItem> getNewsList() {
        return newsList;
    }

    public FSearch setNewsList(List<NewsItem> newsList) {
        this.newsList = newsList;
        return this;
    }

    public List<FProgram> getProgrammeList() {
        return programmeList;
    }

    public FSearch setProgrammeList(List<FProgram> programmeList) {
        this.programmeList = programmeList;
        return this;
    }

    @Override
    public String toString() {
        // Embeds each list through its own toString, so a null list prints as null.
        return "FSearch{" +
                "newsList=" + newsList +
                ", programmeList=" + programmeList +
                '}';
    }
}
