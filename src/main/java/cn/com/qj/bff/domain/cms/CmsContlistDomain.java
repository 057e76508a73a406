/*
 * Holds one advertising content entry by id, code and tenant; Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.cms;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 广告内容
 */
@Getter
@Setter
public class CmsContlistDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer contlistId;
    private String contlistCode;
    private String tenantCode;
}
