// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: an error of a speech session.
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode) {
        super(describe(errorCode));
    }

    private static String describe(int errorCode) {
        if (errorCode == ErrorCode.MSP_ERROR_NO_DATA) {
            return "您好像没有说话哦.";
        }
        return "错误码：" + errorCode;
    }
}
