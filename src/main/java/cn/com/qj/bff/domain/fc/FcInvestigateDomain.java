/*
 * Holds one inspection service request: a name, a memo, a BigDecimal amount, a location given by
 * areaCode and address, and the buyer and seller as code-name pairs with a phone. Lombok supplies
 * the accessors, and nothing here validates any field.
 */
package cn.com.qj.bff.domain.fc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 考察服务
 */
@Getter
@Setter
public class FcInvestigateDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer investigateId;
    private String investigateCode;
    private String investigateName;
    private String investigateMemo;
    private BigDecimal investigateAamt;
    private String areaCode;
    private String addressDetail;
    private String memberBcode;
    private String memberBname;
    private String memberPhone;
    private String memberCode;
    private String memberName;
    private String tenantCode;
}
