/*
 * Holds one user's gift package: counts, per-share size, used quantity and amount, and a validity
 * window. giftChange is a String, so compare it to "1" or "0" as text, while validState is an
 * Integer.
 */
package cn.com.qj.bff.domain.gt;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.Date;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户礼包
 */
@Getter
@Setter
public class GtGiftUserDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer giftUserId;
    private String giftUserCode;
    private String tenantCode;
    private String giftCode;
    /** 有效状态(0:有效) */
    private Integer validState;
    /** 1-购物券，0：金额 */
    private String giftChange;
    /** 礼包份数 */
    private BigDecimal giftUserNum;
    /** 每份数量/金额 */
    private BigDecimal giftCnum;
    /** 已用数量 */
    private BigDecimal giftUserCnum;
    /** 已用金额 */
    private BigDecimal giftUserCamt;
    /**
     * Start and end are not checked against each other here, and either one may be null.
     */
    private Date giftUserStart;
    private Date giftUserEnd;
}
