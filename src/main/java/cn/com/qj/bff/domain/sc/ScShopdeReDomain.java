/*
 * Returned form of a shop service, made of ScShopdeDomain plus an integer state.
 */
package cn.com.qj.bff.domain.sc;

import lombok.Getter;
import lombok.Setter;

/**
 * 店铺服务(返回)
 */
@Getter
@Setter
public class ScShopdeReDomain extends ScShopdeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
