/*
 * Response holder that wraps a list of NewsClickCountBean results, read and written through one
 * accessor pair.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class NewsListClickVo {
    private List<NewsClickCountBean> result;

    public List<NewsClickCountBean> getResult() {
        return result;
    }

    public void setResult(List<NewsClickCountBean> result) {
        this.result = result;
    }
}
