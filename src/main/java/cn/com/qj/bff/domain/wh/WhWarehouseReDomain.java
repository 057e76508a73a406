/*
 * Declares nothing beyond serialVersionUID and reuses the warehouse fields as they are.
 */
package cn.com.qj.bff.domain.wh;

import lombok.Getter;
import lombok.Setter;

/**
 * 仓库(返回)
 */
@Getter
@Setter
public class WhWarehouseReDomain extends WhWarehouseDomain {
    private static final long serialVersionUID = 1L;
}
