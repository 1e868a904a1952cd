/*
 * Callback that receives a player's current and total time strings.
 */
package com.tornerex.pingchang.ui.widget;

public interface IPlayerTimeListener {
    void setCurrentTimeStr(CharSequence charSequence);

    void setTotalTimeStr(CharSequence charSequence);
}
