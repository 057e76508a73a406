package cn.com.qj.bff.springmvc.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 应用环境(缓存 TmProappEnv-tenant-ProappCode)
 */
@Getter
@Setter
public class TmProappEnv {
    /** 应用环境域名 */
    private String proappEnvDomain;
    /** 应用环境描述 */
    private String proappEnvDes;
}
