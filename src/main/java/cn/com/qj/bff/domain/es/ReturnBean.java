/*
 * Holds search hits as a list of field maps; it is serializable directly, and the list stays null
 * until set.
 */
package cn.com.qj.bff.domain.es;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * 搜索引擎查询结果
 */
@Getter
@Setter
public class ReturnBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<Map<String, Object>> sourcelist;
}
