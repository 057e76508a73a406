/*
 * Holds every attribute of one SKU: codes and numbers, brand, channel, category and shop category,
 * the owning members, BigDecimal quantities, weights and preset prices, and flags and states.
 * Count and weight fields come in pairs, such as goodsNum with goodsWeight and goodsSupplynum with
 * goodsSupplyweight. partsnameNumunit and partsnameWeightunit sit beside these pairs. Lombok
 * generates the accessors, and the class has no behaviour of its own.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

import java.math.BigDecimal;
import java.util.Date;

/**
 * 商品SKU
 */
@Getter
@Setter
public class RsSkuDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private String appmanageIcode;
    private String brandCode;
    private String brandName;
    private String channelCode;
    private String channelName;
    private String classtreeCode;
    private String classtreeName;
    private String classtreeShopcode;
    private String classtreeShopname;
    /**
     * This is a primitive int, unlike the boxed fields around it. An unset value reads as 0 and
     * never as null, so a stored 0 cannot be told apart from a limit that was never set.
     */
    private int countsLimit;
    /**
     * This is a mutable java.util.Date. The getter Lombok generates returns this same object, so a
     * caller that changes it changes the SKU too.
     */
    private Date countsLimitDate;
    private Integer dataOpbillstate;
    private String dataPic;
    /**
     * The base SKU type carries dataState itself. RsClasstreeDomain and RsGoodsClassDomain get it
     * only through their returned subclasses.
     */
    private Integer dataState;
    private String externalBarcode;
    private String freightTemCode;
    private String ginfoCode;
    private BigDecimal goodsAhnum;
    private BigDecimal goodsAhweight;
    private BigDecimal goodsCamount;
    private String goodsClass;
    private String goodsCode;
    private BigDecimal goodsCweight;
    private String goodsEocode;
    private BigDecimal goodsHangnum;
    private BigDecimal goodsHangweight;
    private BigDecimal goodsMinnum;
    private String goodsName;
    private String goodsNo;
    private BigDecimal goodsNum;
    private String goodsOldcode;
    private BigDecimal goodsOneweight;
    private BigDecimal goodsOrdnum;
    private BigDecimal goodsOrdweight;
    private String goodsOrigin;
    private String goodsPro;
    private String goodsShowname;
    private String goodsShowno;
    private BigDecimal goodsSupplynum;
    private BigDecimal goodsSupplyweight;
    private BigDecimal goodsTopnum;
    private BigDecimal goodsTopweight;
    private String goodsType;
    private BigDecimal goodsWeight;
    private String memberBcode;
    private String memberBname;
    private String memberCcode;
    private String memberCname;
    private String memberCode;
    private String memberMcode;
    private String memberMname;
    private String memberName;
    private String mschannelCode;
    private String mschannelName;
    private String partsnameNumunit;
    private String partsnameWeightunit;
    private String pntreeCode;
    private String pntreeName;
    /**
     * All preset prices from here on are BigDecimal, so sums and comparisons keep exact decimal
     * digits.
     */
    private BigDecimal pricesetAsprice;
    private BigDecimal pricesetBaseprice;
    private BigDecimal pricesetInsideprice;
    private BigDecimal pricesetMakeprice;
    private BigDecimal pricesetNprice;
    private BigDecimal pricesetPrefprice;
    private BigDecimal pricesetRefrice;
    private String skuBarcode;
    private String skuCode;
    private String skuEocode;
    private Integer skuId;
    private String skuName;
    private String skuNo;
    /**
     * skuOldcode and skuCodeOld are two separate fields. Setting one leaves the other untouched.
     */
    private String skuOldcode;
    private String skuShowno;
    private String spuCode;
    private String tenantCode;
    private Integer channelTver;
    private Integer channelVer;
    private Integer dataOpnextbillstate;
    private BigDecimal goodsSalesvolume;
    private BigDecimal goodsSenum;
    private BigDecimal goodsSeweight;
    private String goodsSp;
    private String saleChannel;
    private BigDecimal showNum;
    private BigDecimal showWeight;
    private String skuCodeOld;
    private Integer skuSort;
}
