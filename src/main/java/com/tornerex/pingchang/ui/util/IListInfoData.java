/*
 * List item data extended with an intro, play count, publish time, column name and a list of image
 * strings.
 */
package com.tornerex.pingchang.ui.util;

import com.briberen.generalibrary.ui.util.IListData;

import java.util.ArrayList;

public interface IListInfoData extends IListData {
    String getDataIntro();//简介

    String getDataPlayTime();//播放量

    String getDataTime();//发布时间

    String getColumnName();//栏目

    ArrayList<String> getDataImgs();
}
