// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: the parameter store shared by the
// recogniser and the synthesiser ("params" with null clears all, "params" with "k=v,k=v" sets several).
package com.iflytek.cloud;

import java.util.HashMap;
import java.util.Map;

class SpeechParams {
    private final Map<String, String> values = new HashMap<>();

    boolean set(String key, String value) {
        if (key == null) {
            return false;
        }
        if (SpeechConstant.PARAMS.equals(key)) {
            if (value == null) {
                values.clear();
            } else {
                parseInto(value, values);
            }
        } else if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        return true;
    }

    String get(String key) {
        return values.get(key);
    }

    int getInt(String key, int def) {
        String value = values.get(key);
        if (value == null) {
            return def;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static void parseInto(String params, Map<String, String> into) {
        if (params == null) {
            return;
        }
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }
}
