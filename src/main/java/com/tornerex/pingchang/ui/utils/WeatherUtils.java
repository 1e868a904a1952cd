/*
 * Declares an empty class with no fields or methods.
 */
package com.tornerex.pingchang.ui.utils;

public class WeatherUtils {
}
