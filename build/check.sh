#!/usr/bin/env bash
# Developers' quick check: compiles the given files and everything they reference (javac -sourcepath over the
# sources, the stand-ins and the generated R) into a temporary folder and prints javac's errors.
set -uo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
cd "$ROOT"
if [ ! -f target/classpath.txt ] || [ pom.xml -nt target/classpath.txt ]; then
  mvn -q initialize dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/classpath.txt >/dev/null || exit 1
fi
bash build/prepare.sh 2>&1 | grep -v "^$" | head -40 || true
[ -d target/generated-sources/r ] || exit 1
OUT=$(mktemp -d)
trap 'rm -rf "$OUT"' EXIT
javac -nowarn -source 8 -target 8 -encoding UTF-8 -proc:none -Xmaxerrs 2000 -Xlint:-options \
  -cp "target/aar/merged:$(cat target/classpath.txt)" \
  -sourcepath src/main/java:stubs/src/main/java:target/generated-sources/r -d "$OUT" "$@" 2>&1
