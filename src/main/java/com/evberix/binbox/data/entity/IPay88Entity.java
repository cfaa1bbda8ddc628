package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * iPay88 预支付信息
 */
public class IPay88Entity implements Serializable {
}
