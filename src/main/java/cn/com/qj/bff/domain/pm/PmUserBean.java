/*
 * Records a user code and a member code taking part in one promotion within a tenant. Unlike the
 * domain types, it implements Serializable directly instead of extending BaseDomain.
 */
package cn.com.qj.bff.domain.pm;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户参与营销
 */
@Getter
@Setter
public class PmUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /** 营销编号 */
    private String promotionCode;
    /** 用户代码 */
    private String userCode;
    /** 会员代码 */
    private String memberCode;
    /** 租户CODE */
    private String tenantCode;
}
