/*
 * Serializable search keyword entry that also carries an isFoot flag. The flag can be given at
 * construction or through setFoot. Both setFoot and setKeywords return this, so calls can chain,
 * as in new SearchKeyWords().setKeywords(k).setFoot(true).
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

public class SearchKeyWords implements Serializable {
    private String keywords;

    public String getKeywords() {
        return keywords;
    }

    public boolean isFoot() {
        return isFoot;
    }

    public SearchKeyWords setFoot(final boolean foot) {
        isFoot = foot;
        return this;
    }

    private boolean isFoot;

    public SearchKeyWords() {
    }

    public SearchKeyWords(final boolean isFoot) {
        this.isFoot = isFoot;
    }

    public SearchKeyWords setKeywords(final String keywords) {
        this.keywords = keywords;
        return this;
    }

    /**
     * Prints only keywords and leaves the isFoot flag out.
     */
    @Override
    public String toString() {
        return "SearchKeyWords{" +
                "keywords='" + keywords + '\'' +
                '}';
    }
}
