#!/usr/bin/env bash
# Starts the stand-ins on this machine: Redis (the distributed cache, Debian's redis-server) and the
# platform's API router stand-in (platform.router.RouterStandIn) from the built jar. Build first: mvn -B package
set -e
cd "$(dirname "$0")/.."
redis-cli -p "${REDIS_PORT:-6379}" ping >/dev/null 2>&1 || redis-server --port "${REDIS_PORT:-6379}" --save "" --daemonize yes
exec java -cp target/qj-bff-1.0.0-SNAPSHOT.jar -Dloader.main=platform.router.RouterStandIn \
    org.springframework.boot.loader.PropertiesLauncher "${ROUTER_PORT:-8090}"
