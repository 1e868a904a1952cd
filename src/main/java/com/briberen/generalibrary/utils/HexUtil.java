/*
 * Converts byte arrays to lowercase hex text, two characters per byte, and converts hex text back
 * into bytes; null or empty input gives null in both directions.
 */
package com.briberen.generalibrary.utils;

import android.text.TextUtils;

public class HexUtil {
    public static String encode(byte[] data) {
        if(data == null || data.length <= 0) return null;
        StringBuffer sb = new StringBuffer();
        for (byte b : data) {
            // The mask undoes sign extension, so byte -1 gives h = 15 and l = 15, written as ff.
            int h = (b >> 4) & 0x0F;
            int l = b & 0x0F;
            char ch = ( h > 9)? (char) (h - 10 + 'a') : (char) (h + '0');
            char cl = (l > 9)? (char) (l - 10 + 'a') : (char) (l + '0');
            sb.append(ch).append(cl);
        }
        return sb.toString();
    }
    public static byte[] decode(String str) {
        if(TextUtils.isEmpty(str)) return null;
        int len = str.length();
        char[] chs = str.toCharArray();
        // An odd length skips the loop and returns len/2 zero bytes rather than null.
        byte[] ret = new byte[len/2];
        int ih = 0;
        int il = 0;
        if(len > 0 && len % 2 == 0) {
            for(int i=0, j=0; i<len-1; i+=2) {
                char ch = chs[i];
                char cl = chs[i+1];
                if(ch >= 'A' && ch <= 'F') {
                    ih = ch - 'A' + 10;
                } else if (ch >= 'a' && ch <= 'f') {
                    ih = ch - 'a' + 10;
                } else if(ch >= '0' && ch <= '9') {
                    ih = ch - '0';
                }
                // A lowercase digit also lands in this branch, and the 0xF mask below still gives
                // the right nibble: 'f' gives 47, which masks to 15.
                if(cl >= 'A') {
                    il = cl - 'A' + 10;
                } else if(cl >= 'a') {
                    il = cl - 'a' + 10;
                } else if(cl >= '0') {
                    il = cl - '0';
                }

                ret[j++] = (byte) (((ih&0xF)<<4) | (il&0xF));
            }
        }
        return ret;
    }
}
