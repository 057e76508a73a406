/*
 * Lottery activity record with an id, code and name, a BigDecimal amount, the member code and
 * name, and the tenant code.
 */
package cn.com.qj.bff.domain.lt;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 抽奖活动
 */
@Getter
@Setter
public class LtLtinfoDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ltinfoId;
    private String ltinfoCode;
    private String ltinfoName;
    /**
     * A BigDecimal keeps the amount exact. Compare amounts with compareTo, because equals also
     * checks scale, so 1.0 and 1.00 differ.
     */
    private BigDecimal ltinfoMoney;
    private String memberCode;
    private String memberName;
    private String tenantCode;
}
