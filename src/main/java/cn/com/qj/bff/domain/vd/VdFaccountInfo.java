/*
 * A plain Serializable bean, not a BaseDomain, carrying one outer account's number, type and
 * BigDecimal amount, with its merchant and tenant codes.
 */
package cn.com.qj.bff.domain.vd;

import java.io.Serializable;
import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 外部账户信息(余额)
 */
@Getter
@Setter
public class VdFaccountInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private Integer faccountOuterId;
    private String faccountOuterNo;
    private String faccountType;
    private BigDecimal faccountAmount;
    private String merchantCode;
    private String tenantCode;
}
