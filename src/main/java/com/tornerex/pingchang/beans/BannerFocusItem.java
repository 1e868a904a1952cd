/*
 * Has no fields; it serializes as an empty object of its type.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 焦点图条目
 */
public class BannerFocusItem implements Serializable {
    private static final long serialVersionUID = 2893945173729103938L;
}
