package com.briberen.ijkplaylib.listener;

/**
 * Told when the player's status changes: 331 error, 332 loading, 334 playing, 335 paused, 336
 * finished.
 */
public interface OnStatusChanged {

    void onStatusChanged(int status);
}
