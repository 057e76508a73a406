/*
 * The Lombok annotations generate nothing here, because the only field is static; all members come
 * from BaseDomain.
 */
package cn.com.qj.bff.domain.da;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 产品运行汇总统计数据
 */
@Getter
@Setter
public class AllDataDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
}
