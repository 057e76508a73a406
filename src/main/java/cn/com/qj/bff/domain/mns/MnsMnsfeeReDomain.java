/*
 * SMS package return record holding an id, a code, a cycle and a type as strings, plus the tenant
 * code. It extends BaseDomain directly.
 */
package cn.com.qj.bff.domain.mns;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信套餐(返回)
 */
@Getter
@Setter
public class MnsMnsfeeReDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mnsfeeId;
    private String mnsfeeCode;
    private String mnsfeeCyc;
    private String mnsfeeType;
    private String tenantCode;
}
