/*
 * Base for service classes: gives each one a logger named after the concrete subclass, plus the
 * shared router client.
 */
package cn.com.qj.bff.common.send;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * 服务层基类: 各服务经htmlIBaseService把调用交给平台的API路由
 */
public abstract class SupperFacade {
    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Autowired
    protected HtmlIBaseService htmlIBaseService;
}
