/*
 * Return shape of a service-order goods line, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.crms;

import lombok.Getter;
import lombok.Setter;

/**
 * 服务单商品(返回)
 */
@Getter
@Setter
public class CrmsSOrderGoodsReDomain extends CrmsSOrderGoodsDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
