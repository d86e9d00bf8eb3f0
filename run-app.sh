#!/usr/bin/env bash
# "Start" the app under Robolectric: the LAUNCHER activity (SplashActivity) against the stand-in
# server (started by the run on a free port), followed until MainActivity (or the activity named)
# shows; each screen's view tree on stdout, its PNG in target/screenshots/<Activity>.png.
#   usage: ./run-app.sh [fully.qualified.LastActivity]
set -euo pipefail
cd "$(dirname "$0")"
args=(-B -q test -Dtest=LaunchApp -Dsurefire.printSummary=false)
[ $# -gt 0 ] && args+=("-Dapp.until=$1")
mvn "${args[@]}" ${MVN_ARGS:-} | grep -vE '^\[Robolectric\] WARN|^\s*$' || true
ls -1 target/screenshots/
