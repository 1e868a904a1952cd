/*
 * Extends SingleResult with a single integer integral, kept in a plain getter and setter.
 */
package com.tornerex.pingchang.beans;

public class ResidualIntegral extends SingleResult {

    protected int integral;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(final int integral) {
        this.integral = integral;
    }
}
