/*
 * Carries the single licenseKey string returned for stream pushing; it has no setter.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 推流授权码
 */
public class LicenseKeyItem implements Serializable {
    private static final long serialVersionUID = 4492879202961423652L;

    private String licenseKey;

    public String getLicenseKey() {
        return licenseKey;
    }
}
