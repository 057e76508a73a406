/*
 * Carries a points preview: the ratio and the limit as BigDecimal values, together with the list
 * of point rules they are shown with.
 */
package cn.com.qj.bff.domain.upm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 积分规则预览
 */
@Getter
@Setter
public class PreviewReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private BigDecimal pointsRatio;
    private BigDecimal pointsLimit;
    private List<UpmPointsRuleReDomain> pointsRuleRatioList;
}
