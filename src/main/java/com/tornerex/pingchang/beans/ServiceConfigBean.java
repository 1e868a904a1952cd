/*
 * Declares no fields, so it carries no data beyond its type.
 */
package com.tornerex.pingchang.beans;

import java.io.Serializable;

/**
 * 服务配置
 */
public class ServiceConfigBean implements Serializable {
    private static final long serialVersionUID = 3389746005181424893L;
}
