/*
 * Records one qualification application: the qualification and role requested, the deposit and
 * amount fields typed as in UmQualityDomain, the applicant's user-info and user codes, and a
 * nested list of key/value items submitted with it. Lombok generates the accessors.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户资质申请
 */
@Getter
@Setter
public class UmUserinfoapplyDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer userinfoapplyId;
    private String userinfoapplyCode;
    private Integer userinfoapplyType;
    private String qualityCode;
    private String qualityName;
    private Integer qualityDeposit;
    private BigDecimal qualityAmt;
    private String roleCode;
    private String userinfoCode;
    private Integer userinfoType;
    private String userinfoCompname;
    private String userinfoPhone;
    private String userCode;
    private String tenantCode;
    private List<UmUserinfoapplyQuaDomain> umUserinfoapplyQuaList;
}
