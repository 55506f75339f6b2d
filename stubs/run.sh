#!/usr/bin/env bash
# Starts the stub API server on this machine, then the app's launcher in its host here
# (Robolectric), which signs in and prints what the dashboard shows.
# Usage: bash stubs/run.sh [user] [password]
set -euo pipefail
cd "$(dirname "$0")/.."
port=${PORT:-8585}
mvn -B -q test-compile dependency:build-classpath -Dmdep.outputFile=target/test.classpath -Dmdep.includeScope=test
java -cp "target/test-classes:target/classes:$(cat target/test.classpath)" stubserver.ApiStubServer "$port" stubs/data.json &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q surefire:test -Dtest=AppStart -Dapi.url="http://localhost:$port/" \
  -Duser="${1:-9876543210}" -Dpassword="${2:-retailer@123}" -DtrimStackTrace=false
