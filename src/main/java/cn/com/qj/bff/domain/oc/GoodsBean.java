/*
 * Describes one goods line: its SKU identifiers, quantity and weight, contract and pricing codes,
 * channel and app codes, member, warehouse, area and tenant codes. Each getter and setter reads or
 * writes one field with no validation, so null values pass through unchanged. Some fields carry
 * the ColumnName annotation from the laser ESB library, which gives them a Chinese column label. A
 * main method builds a one-item list and prints it as JSON through JsonUtil's normal binder, which
 * shows the serialized shape of a bean with only a few fields set.
 */
package cn.com.qj.bff.domain.oc;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.tool.util.JsonUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * There is no explicit constructor, so the default one is used and every field starts as null.
 */
public class GoodsBean {

    /**商品SKU编码*/
    private String skuCode;

    /**购物车类型**/
    private String shoppingType;

    /**商品数量**/
    private BigDecimal goodsNum;
	/** 商品重量 */
    private BigDecimal goodsWeght;
    /** 商品合同编号 */
	private String goodsContract;
	/** 合同基础资料表编码 */
	private String contractNbillcode;
	/** 商品售价取值 */
	private String pricesetType;
	/** SKU_ID  商品SKU编码*/
	private Integer skuId;
	/** 渠道 */
	private String channelCode;
	/** 应用代码 */
	private String proappCode;
	/**
	 * These codes are plain Strings with no format check, so they hold whatever the caller sets,
	 * or null.
	 */
	private String shoppingGoodsPm;
	private String contractProperty;
	private String memberCode;
	
	/**是否要校验商品加入购物车*/
	private String flagCheckAddCar;
	/**
	 * The area code is kept apart from flagCheckAreaCode below, and nothing in this class links
	 * the two.
	 */
	private String areaCode;
	
	
	
	private String goodsPro;
	
	private String giftCode;
	

	/**
	 * The ColumnName labels here and on the other annotated fields are metadata for the laser ESB
	 * tooling, and the accessors never read them.
	 */
	@ColumnName("仓库代码")
	private String warehouseCode;
	@ColumnName("仓库名称")
	private String warehouseName;
	
	/**
	 * These member code and name pairs are independent fields, and nothing here keeps each name in
	 * step with its code.
	 */
	private String memberCcode;
	private String memberCname;
	private String memberGcode;
	private String memberGname;
	
	private String skuNo;
	@ColumnName("条码")
	private String skuBarcode;
	
	/**
	 * The price is a BigDecimal whose scale comes from the caller, so new BigDecimal("10.50")
	 * keeps two decimal places.
	 */
	@ColumnName("当前价/挂牌价")
	private BigDecimal pricesetNprice;
	
	/**
	 * This flag is a String rather than a boolean, so its meaning rests on whatever code value the
	 * caller stores, and it is null when unset.
	 */
	private String flagCheckAreaCode;
	
	private String tenantCode;
	
	
	
	public String getWarehouseCode() {
		return warehouseCode;
	}
	public void setWarehouseCode(String warehouseCode) {
		this.warehouseCode = warehouseCode;
	}
	public String getWarehouseName() {
		return warehouseName;
	}
	public void setWarehouseName(String warehouseName) {
		this.warehouseName = warehouseName;
	}
	public String getMemberCode() {
		return memberCode;
	}
	public void setMemberCode(String memberCode) {
		this.memberCode = memberCode;
	}
	public String getSkuNo() {
		return skuNo;
	}
	public void setSkuNo(String skuNo) {
		this.skuNo = skuNo;
	}
	public String getSkuBarcode() {
		return skuBarcode;
	}
	public void setSkuBarcode(String skuBarcode) {
		this.skuBarcode = skuBarcode;
	}
	public String getMemberCcode() {
		return memberCcode;
	}
	public void setMemberCcode(String memberCcode) {
		this.memberCcode = memberCcode;
	}
	public String getMemberCname() {
		return memberCname;
	}
	public void setMemberCname(String memberCname) {
		this.memberCname = memberCname;
	}
	public String getMemberGcode() {
		return memberGcode;
	}
	public void setMemberGcode(String memberGcode) {
		this.memberGcode = memberGcode;
	}
	public String getMemberGname() {
		return memberGname;
	}
	public void setMemberGname(String memberGname) {
		this.memberGname = memberGname;
	}
	public String getContractProperty() {
		return contractProperty;
	}
	public void setContractProperty(String contractProperty) {
		this.contractProperty = contractProperty;
	}
	public BigDecimal getPricesetNprice() {
		return pricesetNprice;
	}
	public void setPricesetNprice(BigDecimal pricesetNprice) {
		this.pricesetNprice = pricesetNprice;
	}
	public String getShoppingGoodsPm() {
		return shoppingGoodsPm;
	}
	public void setShoppingGoodsPm(String shoppingGoodsPm) {
		this.shoppingGoodsPm = shoppingGoodsPm;
	}
	public String getChannelCode() {
		return channelCode;
	}
	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}
	public String getProappCode() {
		return proappCode;
	}
	public void setProappCode(String proappCode) {
		this.proappCode = proappCode;
	}
	/**
	 * skuId is a boxed Integer apart from the String skuCode, and it is null when unset, so
	 * unboxing it into an int would throw.
	 */
	public Integer getSkuId() {
		return skuId;
	}
	public void setSkuId(Integer skuId) {
		this.skuId = skuId;
	}
	
	/**
	 * 合同基础资料表编码
	 * @return
	 */
	public String getContractNbillcode() {
		return contractNbillcode;
	}
	public void setContractNbillcode(String contractNbillcode) {
		this.contractNbillcode = contractNbillcode;
	}
	
	/**
	 * 商品售价取值
	 * @return
	 */
	public String getPricesetType() {
		return pricesetType;
	}
	public void setPricesetType(String pricesetType) {
		this.pricesetType = pricesetType;
	}
	public String getGoodsContract() {
		return goodsContract;
	}
	public void setGoodsContract(String goodsContract) {
		this.goodsContract = goodsContract;
	}
	public String getSkuCode() {
        return skuCode;
    }

    public void setSkuCode(String skuCode) {
        this.skuCode = skuCode;
    }

    public String getShoppingType() {
        return shoppingType;
    }

    public void setShoppingType(String shoppingType) {
        this.shoppingType = shoppingType;
    }

    /**
     * The stored BigDecimal itself is returned, which is safe to share because BigDecimal is
     * immutable.
     */
    public BigDecimal getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(BigDecimal goodsNum) {
        this.goodsNum = goodsNum;
    }	
	
	public BigDecimal getGoodsWeght() {
		return goodsWeght;
	}
	public void setGoodsWeght(BigDecimal goodsWeght) {
		this.goodsWeght = goodsWeght;
	}

    /**
     * The bean is added to the list before its fields are set, and because the list holds the same
     * reference, the later setter calls still appear in the JSON.
     */
    public static void main(String[] args) {
        List<GoodsBean> goodsBeans =  new ArrayList<>();
        GoodsBean goodsBean =  new GoodsBean();
        goodsBeans.add(goodsBean);
        // Only the shopping type, SKU code, quantity and weight are filled, so every other field
        // stays null when serialized.
        goodsBean.setShoppingType("08");
        goodsBean.setSkuCode("0ed8523b9bb84e11a9e517eb4041b399");
        // Building the value from the string "1" gives an exact value with scale zero, with no
        // binary floating-point rounding.
        goodsBean.setGoodsNum(new BigDecimal("1"));
        goodsBean.setGoodsWeght(new BigDecimal("1"));
        // The result is a JSON array with a single object, because a list holding one bean is
        // serialized.
        String paramStr = JsonUtil.buildNormalBinder().toJson(goodsBeans);
        System.out.println(paramStr);
    }
	public String getGoodsPro() {
		return goodsPro;
	}
	public void setGoodsPro(String goodsPro) {
		this.goodsPro = goodsPro;
	}
	public String getGiftCode() {
		return giftCode;
	}
	public void setGiftCode(String giftCode) {
		this.giftCode = giftCode;
	}

	
	/**
	 * The add-to-cart check flag is a String, so its check value is whatever code the caller sets.
	 */
	public String getFlagCheckAddCar() {
		return flagCheckAddCar;
	}
	public void setFlagCheckAddCar(String flagCheckAddCar) {
		this.flagCheckAddCar = flagCheckAddCar;
	}
	public String getAreaCode() {
		return areaCode;
	}
	public void setAreaCode(String areaCode) {
		this.areaCode = areaCode;
	}
	public String getFlagCheckAreaCode() {
		return flagCheckAreaCode;
	}
	public void setFlagCheckAreaCode(String flagCheckAreaCode) {
		this.flagCheckAreaCode = flagCheckAreaCode;
	}
	public String getTenantCode() {
		return tenantCode;
	}
	public void setTenantCode(String tenantCode) {
		this.tenantCode = tenantCode;
	}

	
	
	
}
