/*
 * Plain data holder for one goods/SKU result with prices, a promotion time window and promotion
 * entries; Lombok generates accessors, equals, hashCode and toString from every field.
 */
package cn.com.qj.bff.dto;

import cn.com.qj.bff.domain.pm.PmPromotionInDomain;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Data
@ToString
@EqualsAndHashCode
public class FindDto {

	private Integer goodsId;
	private String goodsNo;
	private String goodsCode;
	private String goodsName;
	// 商品SKU
	private String skuNo;
	private String skuCode;
	private String keyWordType;
	private String dataPic;
	private BigDecimal pricesetNprice;
	private BigDecimal pricesetMakeprice;
	// 秒杀或内购
	private String seckillOrInternalPurchase;
	private Date promotionBegintime;
	private Date promotionEndtime;
	/**
	 * Untyped key-value form of promotion data; nothing here keeps it consistent with the typed
	 * list below.
	 */
	private List<Map<String, Object>> pmList;
	
	private List<PmPromotionInDomain> pmPromotionInDomainList;
	
}
