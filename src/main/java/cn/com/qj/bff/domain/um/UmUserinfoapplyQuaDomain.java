/*
 * Holds one submitted item of an application as a key with two value strings,
 * userinfoapplyQuaVaule and userinfoapplyQuaVaule1.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户资质申请的资质项
 */
@Getter
@Setter
public class UmUserinfoapplyQuaDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String userinfoapplyQuaKey;
    private String userinfoapplyQuaVaule;
    private String userinfoapplyQuaVaule1;
}
