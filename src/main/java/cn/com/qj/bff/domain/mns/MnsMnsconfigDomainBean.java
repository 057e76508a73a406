/*
 * Message configuration record that places a business type next to a channel code and a template
 * code. It also holds a memo and separate dataTenant and tenantCode strings.
 */
package cn.com.qj.bff.domain.mns;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 消息配置管理
 */
@Getter
@Setter
public class MnsMnsconfigDomainBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mnsconfigId;
    private String mnsconfigCode;
    private String mnsconfigBustype;
    private String mnschannelCode;
    private String mnstemplateCode;
    private String memo;
    private String dataTenant;
    private String tenantCode;
}
