/*
 * Template tag value record with an id, a code, a channel code and a tenant code, with Lombok
 * accessors over BaseDomain.
 */
package cn.com.qj.bff.domain.pfs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 模板标签数据集合
 */
@Getter
@Setter
public class PfsModelTagvalueDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer modelTagvalueId;
    private String modelTagvalueCode;
    private String channelCode;
    private String tenantCode;
}
