/*
 * Returned goods category with its state and a childList of the same type. A whole subtree can
 * therefore nest to any depth. An unset childList is null.
 */
package cn.com.qj.bff.domain.rs;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 商品分类(返回, 含下级分类)
 */
@Getter
@Setter
public class RsGoodsClassReDomain extends RsGoodsClassDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
    private List<RsGoodsClassReDomain> childList;
}
