#!/usr/bin/env bash
# Build step run by Maven (initialize): unpacks the AARs that Maven copied to target/aar/files, puts their
# classes into target/aar/merged and target/classes (Maven puts no AAR on a class path), runs Debian's aapt over
# src/main/res and every AAR's res (R for the app, its own R packages and each AAR), and tells Robolectric where
# the manifest and the resources are (com/android/tools/test_config.properties).
set -euo pipefail
ROOT=$(cd "$(dirname "$0")/.." && pwd)
T=$ROOT/target/aar
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
OWN_R=app.common:app.common.base:app.common.core:app.common.lib:app.core.common:com.core.app:com.cyrevio.app:com.cyrevio.iedealeye.hd:com.renvovik.commonlib:com.telrovik.history
mkdir -p "$T/x" "$ROOT/target/generated-sources/r" "$ROOT/target/test-classes/com/android/tools"
exec 9>"$ROOT/target/prepare.lock"
flock 9

if [ ! -f "$T/merged.done" ] || [ -n "$(find "$T/files" -newer "$T/merged.done" -name '*.aar')" ]; then
  rm -rf "$T/x" "$T/merged" && mkdir -p "$T/x" "$T/merged"
  for f in "$T"/files/*.aar; do
    d="$T/x/$(basename "$f" .aar)"
    mkdir -p "$d" && unzip -q -o "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$T/merged"
    done
  done
  rm -rf "$T/merged/META-INF" && touch "$T/merged.done"
fi
if [ ! "$ROOT/target/classes/.aar-classes" -nt "$T/merged.done" ]; then
  mkdir -p "$ROOT/target/classes" && cp -r "$T/merged/." "$ROOT/target/classes/" && touch "$ROOT/target/classes/.aar-classes"
fi

RES=(-S "$ROOT/src/main/res")
PKGS=$OWN_R
for d in "$T"/x/*; do
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -d "$d/res" ] && RES+=(-S "$d/res") && PKGS="$PKGS:$pkg"
done
STAMP="$ROOT/target/resources.ap_"
if [ ! -f "$STAMP" ] || [ -n "$(find "$ROOT/src/main/res" "$ROOT/src/main/assets" "$ROOT/src/main/AndroidManifest.xml" -newer "$STAMP" | head -n 1)" ]; then
  rm -rf "$ROOT/target/r.tmp" && mkdir -p "$ROOT/target/r.tmp"
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$ROOT/src/main/AndroidManifest.xml" "${RES[@]}" -A "$ROOT/src/main/assets" \
    -I "$FRAMEWORK" -J "$ROOT/target/r.tmp" --extra-packages "$PKGS" -F "$STAMP.tmp"
  rm -rf "$ROOT/target/generated-sources/r" && mv "$ROOT/target/r.tmp" "$ROOT/target/generated-sources/r"
  mv "$STAMP.tmp" "$STAMP"
fi
cat > "$ROOT/target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$STAMP
android_custom_package=com.cyrevio.ambulatory
PROPS
