#!/usr/bin/env bash
# Unzips the AAR dependencies, puts their classes on the class path and runs aapt once to make R and resources.ap_.
set -euo pipefail
AARS="$TARGET/aars"; CLASSES="$TARGET/classes"
rm -rf "$AARS"; mkdir -p "$AARS" "$CLASSES" "$TARGET/generated-sources/r" "$TARGET/android"
IFS=':' read -r -a files < "$TARGET/android/aars.txt" || true
res_args=(); pkgs=()
n=0
for aar in "${files[@]}"; do
  [ -n "$aar" ] || continue
  n=$((n+1))
  dir="$AARS/$(printf %02d $n)-$(basename "$aar" .aar)"
  mkdir -p "$dir"; unzip -qq -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qq -o "$jar" -d "$CLASSES" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  if [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
IFS=':' read -r -a extra <<< "$EXTRA_R_PACKAGES" || true
all=$(printf '%s\n' "${extra[@]}" "${pkgs[@]}" | grep -v "^$APP_PACKAGE\$" | grep -v '^$' | awk '!seen[$0]++' | paste -sd:)
assets=()
[ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$BASEDIR/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -J "$TARGET/generated-sources/r" \
  --extra-packages "$all" \
  --output-text-symbols "$TARGET/android" \
  -F "$TARGET/android/resources.ap_"
