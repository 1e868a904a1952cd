package com.briberen.ijkplaylib.bean;

/**
 * One playable source of the player: its clarity name (stream), its url, and whether it is the one
 * chosen.
 */
public interface IPlayClarity {

    String getStream();

    String getUrl();

    boolean isSelect();

    void setSelect(boolean select);
}
