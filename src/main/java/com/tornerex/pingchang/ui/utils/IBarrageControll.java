/*
 * Declares barrage switching and two state codes, opened and closed.
 */
package com.tornerex.pingchang.ui.utils;

public interface IBarrageControll {
    public static final int STATE_OPENED = 101;
    public static final int STATE_CLOSED = 102;

    public void openOrCloseBarrage(boolean enable);

}
