/*
 * Channel record as kept in the cache: a channel table row with no fields of its own.
 */
package cn.com.qj.bff.common.bean;

import cn.com.qj.bff.domain.dis.DisChannelDomain;

/**
 * 缓存中的渠道信息(DisChannel-channelCode / DisChannel-memberCode), 即渠道表的一行
 */
public class DisChannel extends DisChannelDomain {
    private static final long serialVersionUID = 1L;
}
