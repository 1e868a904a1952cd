/*
 * Wraps a list of EarnIntegralRule entries under the field name listInfo, and the list stays null
 * until setListInfo is called.
 */
package com.tornerex.pingchang.beans;

import java.util.List;

public class InvitationRuleVo {

    private List<EarnIntegralRule> listInfo;

    public List<EarnIntegralRule> getListInfo() {
        return listInfo;
    }

    public void setListInfo(List<EarnIntegralRule> listInfo) {
        this.listInfo = listInfo;
    }
}
