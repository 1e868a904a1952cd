// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: result codes.
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
    /** Nothing was said before the front end point (vad_bos) ran out. */
    public static final int MSP_ERROR_NO_DATA = 10118;
}
