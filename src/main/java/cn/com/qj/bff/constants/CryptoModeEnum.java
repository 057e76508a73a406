package cn.com.qj.bff.constants;

/**
 * 加密模式枚举
 */
public enum CryptoModeEnum {
}
