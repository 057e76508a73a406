package cn.com.qj.bff.domain.outorder;

import com.yqbsoft.laser.service.tool.util.MD5Util;

/**
 * 外部下单签名的MD5工具
 */
public class Md5Util {

    /**
     * 待签名串加上密钥后的MD5(32位小写十六进制)
     *
     * @param text 待签名串
     * @param key  密钥, 追加在待签名串之后
     */
    public static String md5(String text, String key) {
        return MD5Util.generate32md5(text + (null == key ? "" : key));
    }
}
