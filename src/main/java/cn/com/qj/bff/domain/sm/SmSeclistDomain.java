/*
 * One security configuration entry with id and code. It also holds three Strings, seclistOcode,
 * seclistOtype and seclistUtype, and is scoped by tenant.
 */
package cn.com.qj.bff.domain.sm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 安全配置
 */
@Getter
@Setter
public class SmSeclistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer seclistId;
    private String seclistCode;
    private String seclistOcode;
    private String seclistOtype;
    private String seclistUtype;
    private String tenantCode;
}
