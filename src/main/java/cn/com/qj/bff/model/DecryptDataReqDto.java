/*
 * Request body for a decryption call. Through BaseRequest it already carries the trace and
 * application IDs. It adds a main type, main code, secondary code, remark, crypto mode and the
 * list of SecBaseDto ciphertext entries. It has accessors only, with no validation or defaults, so
 * every field stays null until set.
 */
package cn.com.qj.bff.model;

import cn.com.qj.bff.constants.CryptoModeEnum;

import java.util.List;

/**
 * @description: 解密请求体
 */
public class DecryptDataReqDto extends BaseRequest {

    //主类型
    private String mainType;

    //主编码
    private String mainCode;

    //次要编码
    private String secondCode;

    //备注
    private String mark;
    //加密模式枚举
    private CryptoModeEnum cryptoModeEnum;
    //密文
    private List<SecBaseDto> secBaseDtoList;

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public CryptoModeEnum getCryptoModeEnum() {
        return cryptoModeEnum;
    }

    public void setCryptoModeEnum(CryptoModeEnum cryptoModeEnum) {
        this.cryptoModeEnum = cryptoModeEnum;
    }

    public List<SecBaseDto> getSecBaseDtoList() {
        return secBaseDtoList;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list are visible through
     * getSecBaseDtoList.
     */
    public void setSecBaseDtoList(List<SecBaseDto> secBaseDtoList) {
        this.secBaseDtoList = secBaseDtoList;
    }

    public String getMainType() {
        return mainType;
    }

    public void setMainType(String mainType) {
        this.mainType = mainType;
    }

    public String getMainCode() {
        return mainCode;
    }

    public void setMainCode(String mainCode) {
        this.mainCode = mainCode;
    }

    public String getSecondCode() {
        return secondCode;
    }

    public void setSecondCode(String secondCode) {
        this.secondCode = secondCode;
    }
}
