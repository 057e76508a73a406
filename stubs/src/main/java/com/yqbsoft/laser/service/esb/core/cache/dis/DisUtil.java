package com.yqbsoft.laser.service.esb.core.cache.dis;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.params.SetParams;

import java.util.function.Function;

/**
 * Stand-in for the laser framework's distributed cache (the maker's library, not served): hands on to Redis
 * through Jedis. Plain keys hold text, maps are Redis hashes.
 */
public class DisUtil {
    private static volatile JedisPool pool;

    /** points the cache at a Redis server; the program calls it at its start */
    public static void init(String host, int port) {
        pool = new JedisPool(host, port);
    }

    static <T> T call(Function<Jedis, T> action) {
        try (Jedis jedis = pool.getResource()) {
            return action.apply(jedis);
        }
    }

    public static String getRemot(String key) {
        return call(jedis -> jedis.get(key));
    }

    public static void set(String key, String value) {
        call(jedis -> jedis.set(key, value));
    }

    /** sets the key only when it is absent, with an expiry in seconds; true when it was set */
    public static boolean setnx(String key, String value, int seconds) {
        return "OK".equals(call(jedis -> jedis.set(key, value, SetParams.setParams().nx().ex(seconds))));
    }

    public static void del(String key) {
        call(jedis -> jedis.del(key));
    }

    public static String getMap(String mapName, String key) {
        return call(jedis -> jedis.hget(mapName, key));
    }

    public static String getRemotMap(String mapName, String key) {
        return getMap(mapName, key);
    }
}
