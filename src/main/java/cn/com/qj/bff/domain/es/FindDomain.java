/*
 * Carries search criteria as six nullable strings: a keyword, its classification and type, a goods
 * number and name, and a SKU number, each with plain getters and setters.
 */
package cn.com.qj.bff.domain.es;

import lombok.Data;

@Data
public class FindDomain {
	private String keyWords1;
	private String keyWordclassify;
	private String keyWordType;
	private String goodsNo;
	private String goodsName;
	private String skuNo;
	public String getKeyWords1() {
		return keyWords1;
	}
	public String getKeyWordclassify() {
		return keyWordclassify;
	}
	public String getKeyWordType() {
		return keyWordType;
	}
	public String getGoodsNo() {
		return goodsNo;
	}
	public String getGoodsName() {
		return goodsName;
	}
	public String getSkuNo() {
		return skuNo;
	}
	public void setKeyWords1(final String keyWords1) {
		this.keyWords1 = keyWords1;
	}
	public void setKeyWordclassify(final String keyWordclassify) {
		this.keyWordclassify = keyWordclassify;
	}
	public void setKeyWordType(final String keyWordType) {
		this.keyWordType = keyWordType;
	}
	public void setGoodsNo(final String goodsNo) {
		this.goodsNo = goodsNo;
	}
	public void setGoodsName(final String goodsName) {
		this.goodsName = goodsName;
	}
	public void setSkuNo(final String skuNo) {
		this.skuNo = skuNo;
	}
	
}
