#!/usr/bin/env bash
# Starts the program: the stand-in server, then the app under Robolectric as a tablet (--phone: as a phone),
# taking the given steps.
# Usage: bash run/start.sh 'type tv_mobile_input 13800000001; type tv_secret_input 123456; click bt_login; wait'
#        bash run/start.sh [--phone] -f steps.txt
cd "$(dirname "$0")/.."
TEST=PhoneRunner#run
if [ "${1:-}" = "--phone" ]; then TEST=PhoneRunner#runAsPhone; shift; fi
if [ "${1:-}" = "-f" ]; then STEPS=(-Dsteps.file="$(realpath "$2")"); else STEPS=(-Dsteps="${*:-}"); fi
mvn -q test -Dtest=$TEST -Dsurefire.failIfNoSpecifiedTests=false "${STEPS[@]}" | grep -v '^\[Robolectric\] WARN'
