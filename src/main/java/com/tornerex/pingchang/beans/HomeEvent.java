/*
 * Carries the home column index fixed at construction; no setter changes it.
 */
package com.tornerex.pingchang.beans;

/**
 * 首页栏目切换事件(EventBus)
 */
public class HomeEvent {
    private int position;

    public HomeEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
