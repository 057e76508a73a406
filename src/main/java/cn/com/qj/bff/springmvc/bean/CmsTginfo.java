package cn.com.qj.bff.springmvc.bean;

import lombok.Getter;
import lombok.Setter;

/**
 * 站点信息(缓存 cms_tginfo_cache)
 */
@Getter
@Setter
public class CmsTginfo {
    /** 站点地址 */
    private String tginfoCompanyurl;
}
