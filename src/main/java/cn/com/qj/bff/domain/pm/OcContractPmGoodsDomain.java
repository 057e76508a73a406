/*
 * Links an order goods line to a promotion through promotionCode, with its own id, code and
 * tenant. Lombok supplies the accessors.
 */
package cn.com.qj.bff.domain.pm;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单商品参与的营销
 */
@Getter
@Setter
public class OcContractPmGoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    /** 主键 */
    private Integer contractPmGoodsId;
    /** 代码 */
    private String contractPmGoodsCode;
    /** 营销编号 */
    private String promotionCode;
    /** 租户CODE */
    private String tenantCode;
}
