/*
 * A cart package that groups cart goods for promotion pricing. It holds the goods list, the
 * applied promotion's codes and names, discount type and messages, and gift goods with gift stock.
 * It also holds the PmCalcBean list and PmCheckBean from the promotion side. Totals such as
 * goodsMoney, disMoney, sumMoney, sumNum and sumWeight are BigDecimal.
 */
package cn.com.qj.bff.domain.oc;

import cn.com.qj.bff.domain.pm.PmCalcBean;
import cn.com.qj.bff.domain.pm.PmCheckBean;
import cn.com.qj.bff.domain.pm.PmGoodsBean;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 购物车包裹
 */
@Getter
@Setter
public class OcShoppingpackgeDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer shoppingpackgeId;
    private String areaCode;
    private String areaName;
    /**
     * Primitive boolean, false by default. Lombok generates isAve() rather than getAve().
     */
    private boolean ave;
    private String channelCode;
    private BigDecimal disMoney;
    private String disMsg;
    private String disNextMsg;
    private Integer discType;
    private String discountName;
    /**
     * Gift goods as PmGoodsBean items. The list is null until set.
     */
    private List<PmGoodsBean> giftList;
    private BigDecimal giftStock;
    private BigDecimal goodsMoney;
    private BigDecimal goodsNum;
    private BigDecimal goodsPmoney;
    private BigDecimal goodsWeight;
    private String memberBcode;
    private String memberBname;
    private String packageBillno;
    private String pbCode;
    private List<PmCalcBean> pmCalcBeanList;
    private PmCheckBean pmCheckBean;
    private BigDecimal pricesetRefrice;
    private String promotionCode;
    private String promotionInType;
    private String promotionName;
    /**
     * Also a primitive boolean that is false unless set. Its getter is isResidualCostFlag().
     */
    private boolean residualCostFlag;
    private List<OcShoppingGoodsDomain> shoppingGoodsList;
    private String shoppingpackgeCode;
    private BigDecimal sumMoney;
    private BigDecimal sumNum;
    private BigDecimal sumRefMoney;
    private BigDecimal sumWeight;
    private String tenantCode;
    private String warehouseName;
}
