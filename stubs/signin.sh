#!/usr/bin/env bash
# Stand-in for the platform's sign-in service: stores a UserSession for the user fields given as name=value
# (userPcode=U1 userCode=u1 userName=Li ...) in the cache under a new token, and prints the token.
# The program reads it from the request's "token" header or cookie.
set -e
token=$(cat /proc/sys/kernel/random/uuid | tr -d -)
json="{\"tenantCode\":\"00000000\""
for field in "$@"; do
    json="$json,\"${field%%=*}\":\"${field#*=}\""
done
redis-cli -p "${REDIS_PORT:-6379}" SET "UserSession-$token" "$json}" >/dev/null
echo "$token"
