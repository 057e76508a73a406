/*
 * Message template return record holding only an id, the template code and the tenant code.
 * MnsMnsconfigDomainBean also carries mnstemplateCode.
 */
package cn.com.qj.bff.domain.mns;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 消息模板(返回)
 */
@Getter
@Setter
public class MnsMnstemplateReDomainBean extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer mnstemplateId;
    private String mnstemplateCode;
    private String tenantCode;
}
