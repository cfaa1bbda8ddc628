package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 0元支付结果
 */
public class ZeroPayInfoVO implements Serializable {
}
