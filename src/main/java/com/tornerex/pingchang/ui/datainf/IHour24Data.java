/*
 * Dated list entry contract whose getItemMode returns a code named by the NEWSMODE constants, with
 * 0 meaning a plain item.
 */
package com.tornerex.pingchang.ui.datainf;

import com.briberen.generalibrary.utils.IDataDate;
import com.tornerex.pingchang.ui.util.IListShowData;

public interface IHour24Data extends IListShowData, IDataDate {
    int NEWSMODE_AUDIO = 1;
    int NEWSMODE_VIDEO = 2;
    int NEWSMODE_LIVE = 3;

    int NEWSMODE_NORMAL = 0;

    int getItemMode();

    boolean shouldShowMedia();

    String getDataMediaLength();

    boolean isLiving();
}
