/*
 * Serializable page holder with a list of items and a total count, with getters and setters
 * generated by Lombok.
 */
package cn.com.qj.bff.convert;

import java.io.Serializable;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 分页查询结果(由SupQueryResult复制而来)
 */
@Getter
@Setter
public class BffQueryResult<T> implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<T> list;
    private long total;
}
