/*
 * Holds one flag setting by id, code and flagSettingPro within a tenant; Lombok supplies the
 * accessors.
 */
package cn.com.qj.bff.domain.dd;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 标识设置
 */
@Getter
@Setter
public class DdFalgSettingDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer flagSettingId;
    private String flagSettingCode;
    private String flagSettingPro;
    private String tenantCode;
}
