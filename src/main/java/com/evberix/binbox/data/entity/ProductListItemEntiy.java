package com.evberix.binbox.data.entity;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class ProductListItemEntiy implements Serializable {
}
