/*
 * Returned form of a category-tree node, made of RsClasstreeDomain plus an integer state.
 */
package cn.com.qj.bff.domain.rs;

import lombok.Getter;
import lombok.Setter;

/**
 * 类目树(返回)
 */
@Getter
@Setter
public class RsClasstreeReDomain extends RsClasstreeDomain {
    private static final long serialVersionUID = 1L;
    private Integer dataState;
}
