/*
 * Header of a delivery note, identified by id and code, naming the buyer and the invoicing state.
 * Its goods lines are SgSendgoodsGoodsDomain records sharing the same sendgoodsCode.
 */
package cn.com.qj.bff.domain.sg;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单
 */
@Getter
@Setter
public class SgSendgoodsDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer sendgoodsId;
    private String sendgoodsCode;
    private String tenantCode;
    /** 买家 */
    private String memberBcode;
    /** 开票状态(0:未开票) */
    private Integer contractInvstate;
}
