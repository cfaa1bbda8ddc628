#!/usr/bin/env bash
# Unzips the classes.jar of each test-scope AAR listed in $1 into the folder $2.
set -euo pipefail
IFS=':' read -r -a files < "$1" || true
tmp=$(mktemp -d); mkdir -p "$2"
for aar in "${files[@]}"; do
  [ -n "$aar" ] || continue
  rm -rf "$tmp"/*; unzip -qq -o "$aar" classes.jar -d "$tmp" && unzip -qq -o "$tmp/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
rm -rf "$tmp"
