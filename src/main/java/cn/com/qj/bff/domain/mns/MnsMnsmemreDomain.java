/*
 * SMS top-up record that repeats the package code, name, cycle and type and adds a BigDecimal
 * amount. It also holds the member code and name, and separate dataTenant and tenantCode values.
 */
package cn.com.qj.bff.domain.mns;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;

import lombok.Getter;
import lombok.Setter;

/**
 * 短信充值记录
 */
@Getter
@Setter
public class MnsMnsmemreDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mnsmemreId;
    private String mnsmemreCode;
    private String mnsfeeCode;
    private String mnsfeeName;
    private String mnsfeeCyc;
    private String mnsfeeType;
    private BigDecimal mnsfeeAmt;
    private String memberCode;
    private String memberName;
    private String dataTenant;
    private String tenantCode;
}
