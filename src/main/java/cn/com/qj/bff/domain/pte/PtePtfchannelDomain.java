/*
 * Configures one platform payment channel. It records the payment mode it serves, its direction,
 * the channel code, name, type and model, the fund type and how funds are booked, and the role
 * that is debited. ptfchannelAmt and ptfchannelAmtapi say whether the platform balance is read and
 * through which API.
 */
package cn.com.qj.bff.domain.pte;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 平台支付通道
 */
@Getter
@Setter
public class PtePtfchannelDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer ptfchannelId;
    private String ptfchannelCode;
    private String tenantCode;
    /** 支付方式(终端) */
    private String fchannelPmodeCode;
    /** 方向(PAY) */
    private String fchannelDr;
    /** 支付通道代码 */
    private String fchannelCode;
    /** 支付通道名称 */
    private String fchannelName;
    /** 通道类型 */
    private String fchannelType;
    /** 通道模式 */
    private String fchannelModel;
    /** 资金类型 */
    private String fundType;
    /** 资金入账类型 */
    private String fundIntype;
    /** 扣款角色(BANK/BUY_B) */
    private String dicActorCode;
    /** 是否取平台余额(1:是) */
    private String ptfchannelAmt;
    /** 取余额的API */
    private String ptfchannelAmtapi;
}
