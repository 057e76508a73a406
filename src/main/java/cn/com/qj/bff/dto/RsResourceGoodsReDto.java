/*
 * Carries one goods record as plain fields plus three nested lists of domain objects, with no
 * logic of its own; callers fill and read it only through accessors.
 */
package cn.com.qj.bff.dto;

import cn.com.qj.bff.domain.rs.RsGoodsFileDomain;
import cn.com.qj.bff.domain.rs.RsSkuReDomain;
import cn.com.qj.bff.domain.rs.RsSpecValueDomain;
import lombok.Data;

import java.math.BigDecimal;
import java.util.List;

/**
 * Lombok generates getters, setters, equals, hashCode and toString over every field, so equality
 * also compares the lists element by element.
 */
@Data
public class RsResourceGoodsReDto {

	private  Integer  goodsId;
	private  String  skuNo;
	private  String  goodsName;
	private  String  classtreeFullName;
	/**
	 * BigDecimal keeps prices and quantities exact; equals also checks scale, so compareTo is
	 * needed for numeric comparison.
	 */
	private  BigDecimal  pricesetMakeprice;
	private  BigDecimal  pricesetNprice;
	private  BigDecimal  goodsNum;
	private  String  partsnameNumunit;
	private  String  memberCode;
	private  String  memberName;
	private  String  memberCcode;
	private  String  memberCname;
	/**
	 * These lists have no default value, so they stay null until set.
	 */
	private List<RsGoodsFileDomain> rsGoodsFileDomainList;
	private List<RsSkuReDomain> rsSkuDomainList;
	private  String  goodsProperty;
	private  BigDecimal  goodsMinnum;
	private List<RsSpecValueDomain> rsSpecValueDomainList;
	private  String  freightTemCode;
	private  String  ginfoCode;
	private  String  goodsType;
	private  BigDecimal  goodsSupplynum;
	private  String  flagAddCar;
	private  String  classtreeCode;
	private  String  brandCode;
	private  String  channelCode;
	private  String  dataPic;
	private  String  goodsRemark;
	private  String  goodsNo;
	private  Integer  dataOpbillstate;


}
