package com.briberen.generalibrary.ui.util;

/**
 * Marks the action a float video window runs to play the next item on its own.
 */
public interface IAutoPlayAction {
}
