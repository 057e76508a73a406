/*
 * One image file attached to goods by goodsCode and skuCode. It holds the file name, URL and type.
 * goodsFileSort is an Integer used to order the files.
 */
package cn.com.qj.bff.domain.rs;

import com.yqbsoft.laser.service.suppercore.supper.BaseDomain;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品图片文件
 */
@Getter
@Setter
public class RsGoodsFileDomain extends BaseDomain {
    private static final long serialVersionUID = 1L;
    private Integer goodsFileId;
    private String goodsFileCode;
    private String goodsCode;
    private String skuCode;
    private String goodsFileName;
    private String goodsFileUrl;
    private String goodsFileType;
    private Integer goodsFileSort;
    private String tenantCode;
}
