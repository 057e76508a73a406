/*
 * Returned delivery note: SgSendgoodsDomain plus its state and the list of its returned goods
 * lines.
 */
package cn.com.qj.bff.domain.sg;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 发货单(返回)
 */
@Getter
@Setter
public class SgSendgoodsReDomain extends SgSendgoodsDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
    private List<SgSendgoodsGoodsReDomain> sgSendgoodsGoodsReDomainList;
}
