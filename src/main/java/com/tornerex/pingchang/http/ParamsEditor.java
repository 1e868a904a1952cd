/*
 * Collects request parameters into a map and signs them with HMAC-SHA256. The map and buffer are
 * created lazily by the first put. getEncryptedParams sorts the keys, joins the values in that
 * order, hashes the result with the secret and stores the hash under a key, "token" by default.
 * encryptParams instead hashes whatever text the buffer holds at that moment. release drops both
 * the map and the buffer, so a put must follow before either signing method is used again.
 */
package com.tornerex.pingchang.http;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.jiongbull.jlog.JLog;
import com.briberen.generalibrary.utils.HmacSHA256Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * @describe 网络请求的参数封装
 * <p>
 * 此类(提供加密)将对所有传入的参数进行加密
 */

public class ParamsEditor {
    private ArrayMap<String, Object> map;
    private StringBuffer sb;

    /**
     * The value's string form is also appended to the buffer. A repeated key replaces the map
     * entry but is appended to the buffer a second time.
     */
    public synchronized ParamsEditor put(String key, Object t) {
        if (null == map) {
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }

        map.put(key, t);
        sb.append(t);
        return this;
    }

    /**
     * Joins the values with commas, so put("ids", "a", "b", "c") stores "a,b,c". This replaces the
     * buffer, so text gathered by earlier puts is lost. With null or no values, nothing is stored.
     */
    public synchronized ParamsEditor put(String key, String... t) {
        if (null == map) {
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }
        if (null != t && t.length > 0) {
            sb = new StringBuffer(t[0]);
            for (int i = 1; i < t.length; i++) {
                sb.append("," + t[i]);
            }

            map.put(key, sb.toString());
        }

        return this;
    }

    /**
     * The map stores the array's JSON text, and only the buffer gets per-element text. With
     * arrayKey set, the buffer gets that field from each element as JSON, so string values keep
     * their quotes. Without it, each element must be a primitive for getAsString to work.
     */
    public synchronized ParamsEditor put(String key, JsonArray ja, String arrayKey) {
        if (null == map) {
            map = new ArrayMap<>();
            sb = new StringBuffer();
        }

        if (null != ja && ja.size() > 0) {
            map.put(key, ja.toString());

            if (!TextUtils.isEmpty(arrayKey)) {//如果arrayKey不为空，则参与加密的仅是每个json对象的其中一个key的val，否则是每个json的完整toString
                for (int i = 0; i < ja.size(); i++) {//把数组的数据整理到sb
                    sb.append(ja.get(i).getAsJsonObject().get(arrayKey));
                }
            } else {
                for (int i = 0; i < ja.size(); i++) {//把数组的数据整理到sb
                    sb.append(ja.get(i).getAsString());
                }
            }
        }

        return this;
    }

    /**
     * @param key       保存加密串的key值
     * @param secretKey 秘钥
     * @return 包含加密串的map
     */
    public ArrayMap<String, Object> getEncryptedParams(String key, String secretKey) {
        // If the key or secret is empty, or nothing has been put, the map is returned unsigned. It
        // is null if nothing has been put.
        if (!TextUtils.isEmpty(secretKey)
                && !TextUtils.isEmpty(key)
                && null != map) {

            ArrayList<String> ls = new ArrayList<>();
            for (int i = 0; i < map.size(); i++) {//转换到list
                ls.add(map.keyAt(i));
            }

            // String.compareTo orders keys by character code, so "Z" sorts before "a". For
            // example, keys page, id and size sort as id, page, size.
            Collections.sort(ls, new Comparator<String>() {//按字典序升序排序
                @Override
                public int compare(String o1, String o2) {
                    return o1.compareTo(o2);
                }
            });

            // The buffer is rebuilt, so the signature covers only the current map values in key
            // order, not the text gathered by put.
            sb = new StringBuffer();

            StringBuffer ssb = new StringBuffer();
            for (int i = 0; i < ls.size(); i++) {//从原map中按照key的顺序取值并拼接字符串
                // Values are joined with no separator, and a null value adds the text "null". For
                // example, id=5, page=1 and size=20 give "5120".
                sb.append(map.get(ls.get(i)));
                ssb.append(ls.get(i) + "  ");
            }

            JLog.e("ssds   " + ssb.toString());

            String en = HmacSHA256Utils.digest(secretKey, sb.toString());//对拼接的String加密
            JLog.e("encrypt  content=" + sb.toString() + "  \n" + en);

            // The hash is stored in the map itself. A second call would therefore hash the old
            // hash along with the other values, so call this once per set of parameters.
            map.put(key, en);//保存加密后的String
        }

        return map;
    }

    /**
     * @param secretKey 秘钥
     * @return 包含加密串的map
     */
    public ArrayMap<String, Object> getEncryptedParams(String secretKey) {

        return getEncryptedParams("token", secretKey);
    }

    /**
     * Hashes the buffer as the last put or getEncryptedParams call left it, which can differ from
     * the sorted text used by getEncryptedParams.
     */
    public String encryptParams(String secret) {
        return HmacSHA256Utils.digest(secret, sb.toString());
    }

    /**
     * 调用此方法时，将清空所有数据。
     */
    public void release() {
        // Both are rebuilt by the next put.
        map = null;
        sb = null;
    }
}
