/*
 * Carries the string codes that describe one SKU: product, category, brand, member, channel, goods
 * type and data-permission graph. Lombok @Data generates the accessors, equals, hashCode and
 * toString.
 */
package cn.com.qj.bff.dto;

import lombok.Data;

@Data
public class RsSkuDto {
    /**
     * 客户产品编码
     */
    private String skuCode;

    /**
     * 产品编号
     */
    private String skuNo;

    /**
     * 商品分类
     */
    private String classtreeCode;

    /**
     * 品牌
     */
    private String brandCode;

    /**
     * 会员
     */
    private String memberCode;

    /**
     * 所属渠道
     */
    private String channelCode;

    /**
     * 商品类别
     */
    private String goodsType;

    /**
     * 数据权限图谱
     */
    private String dataPic;


}
