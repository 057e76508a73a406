/*
 * Carries one user delivery address as a Lombok bean on top of BaseDomain. Each property field
 * except the numeric id carries a @ColumnName label. The province, city and area levels each pair
 * a code with a display name.
 */
package cn.com.qj.bff.domain.um;

import com.yqbsoft.laser.service.esb.annotation.ColumnName;
import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 用户地址
 */
@Getter
@Setter
public class UmAddressDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer addressId;
    @ColumnName("地址代码")
    private String addressCode;
    @ColumnName("用户代码")
    private String userCode;
    @ColumnName("用户名称")
    private String userName;
    @ColumnName("收货人")
    private String addressMember;
    @ColumnName("电话")
    private String addressPhone;
    @ColumnName("省代码")
    private String provinceCode;
    @ColumnName("省名称")
    private String provinceName;
    @ColumnName("市代码")
    private String cityCode;
    @ColumnName("市名称")
    private String cityName;
    @ColumnName("区代码")
    private String areaCode;
    @ColumnName("区名称")
    private String areaName;
    @ColumnName("街道")
    private String roadName;
    @ColumnName("详细地址")
    private String addressDetail;
    @ColumnName("租户ID")
    private String tenantCode;
}
