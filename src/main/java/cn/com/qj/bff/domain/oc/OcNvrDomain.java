/*
 * NVR record holding an id, a code and a tenant code, a bomCode1 string, a BigDecimal goodsNum,
 * and two strings, ocBatchlistOp and ocBatchlistOp1.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * NVR
 */
@Getter
@Setter
public class OcNvrDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer nvrId;
    private String nvrCode;
    private String tenantCode;
    private String bomCode1;
    private BigDecimal goodsNum;
    private String ocBatchlistOp;
    private String ocBatchlistOp1;
}
