/*
 * Return shape of the summary order-list row, adding only a nullable dataState.
 */
package cn.com.qj.bff.domain.da;

import lombok.Getter;
import lombok.Setter;

/**
 * 产品运行汇总订单清单表(返回)
 */
@Getter
@Setter
public class DaOpsumOrderlistReDomain extends DaOpsumOrderlistDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
