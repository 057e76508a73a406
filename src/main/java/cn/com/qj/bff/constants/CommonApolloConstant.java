package cn.com.qj.bff.constants;

import com.alibaba.nacos.api.config.annotation.NacosValue;

import lombok.Data;

import org.springframework.stereotype.Component;

/**
 * 分布式配置中心常量定义类
 */
@Data
@Component
public class CommonApolloConstant {

    // 平台编码
    @NacosValue(value = "${tenant.code}", autoRefreshed = true)
    private String tenantCode;

    // 渠道编码
    @NacosValue(value = "${channel.code}", autoRefreshed = true)
    private String channelCode;

}
