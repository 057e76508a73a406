/*
 * Return form of the lottery activity, which adds a data state and an ltuserNum integer to the
 * inherited fields.
 */
package cn.com.qj.bff.domain.lt;

import lombok.Getter;
import lombok.Setter;

/**
 * 抽奖活动(返回)
 */
@Getter
@Setter
public class LtLtinfoReDomain extends LtLtinfoDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
    private Integer ltuserNum;
}
