/*
 * Return form of the user lottery record, which adds only a data-state integer.
 */
package cn.com.qj.bff.domain.lt;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户抽奖(返回)
 */
@Getter
@Setter
public class LtLtuserReDomain extends LtLtuserDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
