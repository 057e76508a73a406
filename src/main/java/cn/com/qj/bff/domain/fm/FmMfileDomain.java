/*
 * Holds one download definition by code, menu and opcode, plus mfileQcon and three URL fields kept
 * as separate strings; Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.fm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 下载定义
 */
@Getter
@Setter
public class FmMfileDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mfileId;
    private String mfileCode;
    private String menuCode;
    private String mfileOpcode;
    private String mfileQcon;
    private String mfileUrlpath;
    private String mfileUrl;
    private String mfileUrlname;
    private String tenantCode;
}
