/*
 * Carries two integers, an integral amount and a rule type code, both 0 until set.
 */
package com.tornerex.pingchang.beans;

public class IntegralAddBean {
    private int integral;
    private int ruleType;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getRuleType() {
        return ruleType;
    }

    public void setRuleType(int ruleType) {
        this.ruleType = ruleType;
    }
}
