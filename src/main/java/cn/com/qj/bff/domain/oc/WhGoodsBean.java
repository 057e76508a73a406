/*
 * Pairs a skuEocode with an Integer quantity. Unlike the BigDecimal goodsNum fields elsewhere, it
 * holds whole numbers only.
 */
package cn.com.qj.bff.domain.oc;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 渠道库存、运费查询的商品
 */
@Getter
@Setter
public class WhGoodsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String skuEocode;
    private Integer goodsNum;
}
