/*
 * Carries one like change for a list position: the item's position, a digg flag and a like count.
 * All three are set by the constructor and can still be changed later through setters.
 */
package com.tornerex.pingchang.beans;

public class DoUpEvent {
    private int position;
    private boolean  isDigg;
    private int countDigg;

    public int getCountDigg() {
        return countDigg;
    }

    public void setCountDigg(int countDigg) {
        this.countDigg = countDigg;
    }

    public boolean isDigg() {
        return isDigg;
    }

    public void setDigg(boolean digg) {
        isDigg = digg;
    }
    public DoUpEvent(int position , boolean digg, int countDigg){
        this.position = position;
        this.isDigg = digg;
        this.countDigg = countDigg;
    }
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
