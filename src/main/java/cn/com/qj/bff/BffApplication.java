package cn.com.qj.bff;

import com.alibaba.nacos.spring.context.annotation.config.NacosValueAnnotationBeanPostProcessor;
import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Bean;

import javax.annotation.PostConstruct;

/**
 * 启动类
 */
@SpringBootApplication
public class BffApplication {

    @Value("${redis.host}")
    private String redisHost;

    @Value("${redis.port}")
    private int redisPort;

    public static void main(String[] args) {
        SpringApplication.run(BffApplication.class, args);
    }

    /** fills the @NacosValue fields (CommonApolloConstant) from the settings; there is no Nacos server */
    @Bean(name = NacosValueAnnotationBeanPostProcessor.BEAN_NAME)
    public static NacosValueAnnotationBeanPostProcessor nacosValueAnnotationBeanPostProcessor() {
        return new NacosValueAnnotationBeanPostProcessor();
    }

    @PostConstruct
    public void initCache() {
        DisUtil.init(redisHost, redisPort);
    }
}
