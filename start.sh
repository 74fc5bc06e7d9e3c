#!/usr/bin/env bash
# Starts the app under Robolectric as the phone's launcher would, then performs the steps given,
# printing what a user sees after each (see README.md, "Start").
#   [LOG=1] ./start.sh [step ...]   (LOG=1 also prints the app's log)
#   e.g.  ./start.sh start:.notice.ui.NoticeArticleActivity extra:notice_title=Hi ...
set -euo pipefail
cd "$(dirname "$0")"
args=$(printf '%s\037' "$@")
out=${BUILD_DIR:-$PWD/target}
mvn -q test -Dbuild.dir="$out" -Dtest=launcher.Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlauncher.args="$args" \
  -Dlauncher.out="$out/screens" ${LOG:+-Drobolectric.logging=stdout} 2>&1 | grep -v -E '^(WARN|\[Robolectric\]|Running |Tests run|$)|robolectric.*WARNING|^\[INFO\]' || true
