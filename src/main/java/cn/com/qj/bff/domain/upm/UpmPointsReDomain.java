/*
 * Adds dataState and the setting's list of point-rule results to the points bean for returned
 * data.
 */
package cn.com.qj.bff.domain.upm;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 积分设置(返回)
 */
@Getter
@Setter
public class UpmPointsReDomain extends UpmPointsDomain {
    private static final long serialVersionUID = 1L;
    private List<UpmPointsRuleReDomain> upmPointsRuleReDomains;
    private Integer dataState;
}
