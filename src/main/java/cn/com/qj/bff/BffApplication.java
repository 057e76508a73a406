package cn.com.qj.bff;

import com.yqbsoft.laser.service.esb.core.cache.dis.DisUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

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

    @PostConstruct
    public void initCache() {
        DisUtil.init(redisHost, redisPort);
    }
}
