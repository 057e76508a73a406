/*
 * Return shape of a user gift package, adding only dataState.
 */
package cn.com.qj.bff.domain.gt;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户礼包(返回)
 */
@Getter
@Setter
public class GtGiftUserReDomain extends GtGiftUserDomain {
    private static final long serialVersionUID = 1L;
    /** 0:未领取 1:已领取 2:部分领取 */
    private Integer dataState;
}
