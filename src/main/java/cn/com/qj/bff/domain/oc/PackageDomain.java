/*
 * Describes one package of an order and is the element type of OrderDomain's packageList. It holds
 * the package's delivery mode, freight, total discount, pickup mode, receiver details, bill code,
 * usage and validity dates, and its goods as ids, codes, SkuDomain objects and
 * OrderContractGoodsBean entries. Like OrderDomain it extends BaseDomain and only holds data:
 * every accessor reads or writes one field with no checks or copies. Six fields are public, so
 * they can also be changed directly.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class PackageDomain extends BaseDomain implements Serializable {

    /**
     * This class's own fixed serialization identifier, with the same compatibility rule as the one
     * in OrderDomain.
     */
    private static final long serialVersionUID = -184606882106302006L;

    @ColumnName("配送方式")
    private String packageMode;

    /**
     * Freight is kept as a String while the discount amount below is a BigDecimal, so arithmetic
     * on it needs parsing first, and a non-numeric value would fail at that point.
     */
    @ColumnName("运费")
    private String packageFare;

    /**
     * Total discount amount, with its description in the next field; nothing here checks the
     * amount against goodsMoney.
     */
    @ColumnName("总额优惠额")
    private BigDecimal goodsPmoney;

    @ColumnName("总额优惠说明")
    private String goodsPmbillno;

    /**
     * The pickup mode and receiver fields repeat those of OrderDomain, but nothing here copies
     * them from the order. Each package holds whatever its caller sets.
     */
    @ColumnName("提货方式")
    private String contractPumode;

    @ColumnName("收货联系方式")
    private String goodsReceiptPhone;

    @ColumnName("收货地址")
    private String goodsReceiptArrdess;

    @ColumnName("收货人")
    private String goodsReceiptMem;

    @ColumnName("订单单据号")
    private String contractBillcode;

    /**
     * Goods ids and goods codes sit in two separate lists; no code keeps them the same length or
     * order.
     */
    private List<Integer> shoppingGoodsIdList;

    private List<String> shoppingGoodsCodeList;

    private List<SkuDomain> skuIdList;

    /**
     * Both dates are mutable and the getters return the stored instances, so changing a returned
     * Date changes this package.
     */
    private Date gmtUse;

    private Date gmtVaild;

    @ColumnName("备注说明")
    private String packageRemark;

    private List<OrderContractGoodsBean> contractGoodsList;

    private String promotionCode;
    
    /**
     * From here on the fields are public, so code can write them directly or through the setters;
     * both paths change the same field.
     */
    public String memberCode; //商家代码
    
    public String memberName; //商家名称
	
	/**
	 * BigDecimal rather than an integer type, so fractional quantities can be stored.
	 */
	public BigDecimal goodsNum; //商品数量 合同数量
	
	public BigDecimal goodsWeight; //总重量合计
	
	public BigDecimal goodsMoney;
	
	public BigDecimal pricesetRefrice; //原币市场价

    public String getPromotionCode() {
        return promotionCode;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    /**
     * Returns the stored list itself, so entries added or removed through it show in this package;
     * it is null until set.
     */
    public List<OrderContractGoodsBean> getContractGoodsList() {
        return contractGoodsList;
    }

    public void setContractGoodsList(List<OrderContractGoodsBean> contractGoodsList) {
        this.contractGoodsList = contractGoodsList;
    }

    public List<SkuDomain> getSkuIdList() {
        return skuIdList;
    }

    public void setSkuIdList(List<SkuDomain> skuIdList) {
        this.skuIdList = skuIdList;
    }

    public String getPackageMode() {
        return packageMode;
    }

    public void setPackageMode(String packageMode) {
        this.packageMode = packageMode;
    }

    public String getPackageFare() {
        return packageFare;
    }

    public void setPackageFare(String packageFare) {
        this.packageFare = packageFare;
    }

    public BigDecimal getGoodsPmoney() {
        return goodsPmoney;
    }

    public void setGoodsPmoney(BigDecimal goodsPmoney) {
        this.goodsPmoney = goodsPmoney;
    }

    public String getGoodsPmbillno() {
        return goodsPmbillno;
    }

    public void setGoodsPmbillno(String goodsPmbillno) {
        this.goodsPmbillno = goodsPmbillno;
    }

    public String getPackageRemark() {
        return packageRemark;
    }

    public void setPackageRemark(String packageRemark) {
        this.packageRemark = packageRemark;
    }

    public List<Integer> getShoppingGoodsIdList() {
        return shoppingGoodsIdList;
    }

    public void setShoppingGoodsIdList(List<Integer> shoppingGoodsIdList) {
        this.shoppingGoodsIdList = shoppingGoodsIdList;
    }

    public Date getGmtUse() {
        return gmtUse;
    }

    public void setGmtUse(Date gmtUse) {
        this.gmtUse = gmtUse;
    }

    public Date getGmtVaild() {
        return gmtVaild;
    }

    public void setGmtVaild(Date gmtVaild) {
        this.gmtVaild = gmtVaild;
    }

    public String getContractPumode() {
        return contractPumode;
    }

    public void setContractPumode(String contractPumode) {
        this.contractPumode = contractPumode;
    }

    public String getGoodsReceiptPhone() {
        return goodsReceiptPhone;
    }

    public void setGoodsReceiptPhone(String goodsReceiptPhone) {
        this.goodsReceiptPhone = goodsReceiptPhone;
    }

    public String getGoodsReceiptArrdess() {
        return goodsReceiptArrdess;
    }

    public void setGoodsReceiptArrdess(String goodsReceiptArrdess) {
        this.goodsReceiptArrdess = goodsReceiptArrdess;
    }

    public String getGoodsReceiptMem() {
        return goodsReceiptMem;
    }

    public void setGoodsReceiptMem(String goodsReceiptMem) {
        this.goodsReceiptMem = goodsReceiptMem;
    }

    public String getContractBillcode() {
        return contractBillcode;
    }

    public void setContractBillcode(String contractBillcode) {
        this.contractBillcode = contractBillcode;
    }

    public List<String> getShoppingGoodsCodeList() {
        return shoppingGoodsCodeList;
    }

    public void setShoppingGoodsCodeList(List<String> shoppingGoodsCodeList) {
        this.shoppingGoodsCodeList = shoppingGoodsCodeList;
    }

	public String getMemberCode() {
		return memberCode;
	}

	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}

	public String getMemberName() {
		return memberName;
	}

	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	public BigDecimal getGoodsNum() {
		return goodsNum;
	}

	public void setGoodsNum(BigDecimal goodsNum) {
		this.goodsNum = goodsNum;
	}

	public BigDecimal getGoodsWeight() {
		return goodsWeight;
	}

	public void setGoodsWeight(BigDecimal goodsWeight) {
		this.goodsWeight = goodsWeight;
	}

	public BigDecimal getGoodsMoney() {
		return goodsMoney;
	}

	public void setGoodsMoney(BigDecimal goodsMoney) {
		this.goodsMoney = goodsMoney;
	}

	public BigDecimal getPricesetRefrice() {
		return pricesetRefrice;
	}

	public void setPricesetRefrice(BigDecimal pricesetRefrice) {
		this.pricesetRefrice = pricesetRefrice;
	}
}
