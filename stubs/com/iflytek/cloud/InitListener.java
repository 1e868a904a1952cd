// Stand-in for the iFlytek MSC SDK (com.iflytek.cloud), not served by any registry: told when an engine is ready.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
