/*
 * Holds one points-earning rule entry: icon, name, note, type, id and share URL, all kept as
 * strings with plain getters and setters and no checks.
 */
package com.tornerex.pingchang.beans;

/**
 * 赚取积分 所对应的业务实体类
 */
public class EarnIntegralRule {
    private  String ruleIcon ;
    private  String ruleName ;
    private  String ruleNote ;
    /**
     * The type is stored as text rather than a number, so callers must compare it as a string.
     */
    private  String ruleType ;
    private  String ruleId ;
    private  String shareUrl ;

    public String getRuleIcon() {
        return ruleIcon;
    }

    public void setRuleIcon(String ruleIcon) {
        this.ruleIcon = ruleIcon;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getRuleNote() {
        return ruleNote;
    }

    public void setRuleNote(String ruleNote) {
        this.ruleNote = ruleNote;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
