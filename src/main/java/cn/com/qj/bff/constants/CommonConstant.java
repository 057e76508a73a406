/*
 * Holds fixed string constants shared across the application, read statically through the class
 * name; the class is abstract and has no instance state of its own.
 */
package cn.com.qj.bff.constants;

import lombok.Data;
import lombok.NoArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * 常量定义类
 */
@Data
@NoArgsConstructor
@Component
public abstract class CommonConstant {

    public static final String EXCEPTION = "EXCEPTION:";
    public static final String APPLICATION_NAME = "bff-mall-cli";
    public static final String EMPTY_STR = "";
    public static final String CONTRACT_BILLCODE = "contractBillcode";

    public static final String PUSH_CHANNEL = "BESTPAY_MALL";

}
