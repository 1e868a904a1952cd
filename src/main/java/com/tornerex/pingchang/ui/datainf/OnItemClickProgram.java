package com.tornerex.pingchang.ui.datainf;

import com.tornerex.pingchang.beans.FProgram;

/**
 * 播出表 节目点击事件 接口
 *
 */
public interface OnItemClickProgram {
    /**
     * 点击播出表 某一个产品 回调
     * @param program 某一个产品
     */
    void getProgram(FProgram program);
}
