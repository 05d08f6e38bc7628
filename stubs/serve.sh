#!/usr/bin/env bash
# Starts the stand-ins of this folder on 127.0.0.1 over https (version server, Baemin owner site,
# partner order server), after making what the app's JVM needs to reach them under their real
# names: a self-signed certificate for those hosts in a trust store, and a hosts file (both read
# through the pom's surefire argLine). Servers already running are left alone.
set -euo pipefail
cd "$(dirname "$0")"
RUN=.run
HOSTS="api.orders.example partner-api.example ceo.baemin.com self.baemin.com"
mkdir -p $RUN
if [ ! -f $RUN/truststore.p12 ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stubs \
    -addext "subjectAltName=$(printf 'DNS:%s,' $HOSTS | sed 's/,$//')" \
    -keyout $RUN/key.pem -out $RUN/cert.pem 2>/dev/null
  keytool -importcert -noprompt -alias stubs -file $RUN/cert.pem -keystore $RUN/truststore.p12 \
    -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
printf '127.0.0.1 localhost %s\n' "$HOSTS" > $RUN/hosts
# The stand-ins keep their times in a zone where it is now noon; the tests give the device that zone.
(exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null || printf 'GMT%+03d:00\n' $(( 12 - 10#$(date -u +%H) )) > $RUN/timezone
for server in version_server:33201 baemin_server:443 partner_server:20443; do
  name=${server%%:*} port=${server##*:}
  if ! (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null; then
    nohup python3 $name.py > $RUN/$name.log 2>&1 &
  fi
done
for port in 33201 443 20443; do
  for _ in $(seq 50); do (exec 3<>/dev/tcp/127.0.0.1/$port) 2>/dev/null && break; sleep 0.2; done
done
