/*
 * Exposes the channel.code setting through static getters, so callers need no bean reference.
 */
package cn.com.qj.bff.interceptor.service;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 请求的站点渠道: 本站点的渠道代码来自设置 channel.code
 */
@Component
public class BaseInterUtil {
    /** 渠道类型: 购买 */
    public static final String QUA_BUY = "buy";

    private static String channelCode;

    /**
     * Spring injects the value through this instance setter, which copies it into the static
     * field. Before the bean is created, both getters return null.
     */
    @Value("${channel.code}")
    public void setChannelCode(String code) {
        channelCode = code;
    }

    /** 当前站点的渠道代码 */
    public static String getChannelCode(HttpServletRequest request) {
        return channelCode;
    }

    /** 当前站点某类型(如购买)的渠道代码 */
    public static String getChannelCodeByType(HttpServletRequest request, String type) {
        return channelCode;
    }
}
