/*
 * One package of an order, linked through contractBillcode. It carries its own goods list, express
 * code, delivery mode, receipt address and member fields, plus BigDecimal totals for money,
 * quantity and weight. gmtUse and gmtVaild are mutable java.util.Date values returned as the same
 * instance.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 订单包裹
 */
@Getter
@Setter
public class OcPackageDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer packageId;
    private String tenantCode;
    private String contractBillcode;
    /**
     * Null until set. These are the goods of this package only, separate from the order-level
     * goodsList.
     */
    private List<OcContractGoodsDomain> contractGoodsList;
    private String contractPumode;
    private String expressCode;
    private Date gmtUse;
    private Date gmtVaild;
    private BigDecimal goodsInmoney;
    private BigDecimal goodsMoney;
    private BigDecimal goodsNum;
    private BigDecimal goodsPacgemoney;
    private String goodsPmbillno;
    private BigDecimal goodsPmoney;
    private String goodsReceiptArrdess;
    private String goodsReceiptMem;
    private String goodsReceiptPhone;
    private BigDecimal goodsWeight;
    private String memberBcode;
    private String memberBname;
    private String memberCcode;
    private String memberCname;
    private String memberCode;
    private String memberMcode;
    private String memberMname;
    private String memberName;
    private String packageBillno;
    private String packageCode;
    /**
     * packageFare is a String, not a BigDecimal, so any fare arithmetic must parse it first.
     */
    private String packageFare;
    private String packageMode;
    private String packageRemark;
    private BigDecimal pricesetRefrice;
    private String warehouseName;
}
