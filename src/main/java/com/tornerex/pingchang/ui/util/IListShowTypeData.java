/*
 * Show data that also gives a resource type string, video or audio.
 */
package com.tornerex.pingchang.ui.util;

public interface IListShowTypeData extends IListShowData{
    String getResourceType();//视频/音频
}
