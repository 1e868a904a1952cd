/*
 * Contract shared by LiveDyTitle and LiveDynamic: a list row that also exposes content images,
 * text and a video URL and, through IDataDate, a date.
 */
package com.tornerex.pingchang.beans;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

import java.util.List;

public interface ILiveDy extends IListShowData, IDataDate {
    List<ImageInfo> getContentImage();

    String getContentText();

    String getDyVideoUrl();
}
