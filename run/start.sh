#!/usr/bin/env bash
# Starts the program: the stand-in server, then the app under Robolectric as a phone, taking the given steps.
# Usage: bash run/start.sh 'type et_phone 13800000001; type et_password 123456; click bt_login; wait'
#        bash run/start.sh -f steps.txt
cd "$(dirname "$0")/.."
if [ "${1:-}" = "-f" ]; then STEPS=(-Dsteps.file="$(realpath "$2")"); else STEPS=(-Dsteps="${*:-}"); fi
mvn -q test -Dtest=PhoneRunner -Dsurefire.failIfNoSpecifiedTests=false "${STEPS[@]}" | grep -v '^\[Robolectric\] WARN'
