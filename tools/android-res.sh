#!/usr/bin/env bash
# Prepares an old-style Android app for a Maven + Robolectric build.
#   $1 = project base dir, $2 = build dir (target), $3 = app package
# Expects the AARs copied by maven-dependency-plugin into
#   $2/aar-main/*.aar (compile scope) and $2/aar-test/*.aar (test scope).
# Does:
#   1. unpack each AAR into $2/aar/<name>/ and its classes.jar (+ libs/*.jar)
#      into $2/classes (main) or $2/test-classes (test), so that javac and
#      surefire see them (Maven itself puts no AAR on a class path);
#   2. run aapt once: R.java for the app package and for every AAR package
#      that has resources (--extra-packages), plus a resource APK for Robolectric.
set -euo pipefail
base=$1; out=$2; pkg=$3
fw=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$fw" ] || { echo "$fw not found: apt-get install android-framework-res" >&2; exit 1; }

unpack() { # $1 = aar, $2 = class output dir
  local aar=$1 dest=$2 name d j
  name=$(basename "$aar" .aar)
  d="$out/aar/$name"
  rm -rf "$d"; mkdir -p "$d" "$dest"
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$dest"
  done
  return 0
}

shopt -s nullglob
res_args=(-S "$base/src/main/res")
extra=()
for aar in "$out"/aar-main/*.aar; do
  unpack "$aar" "$out/classes"
  d="$out/aar/$(basename "$aar" .aar)"
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  # an AAR's own code refers to <its package>.R when it has resources (non-empty R.txt)
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/\(.*[[:space:]]\|^\)package="\([^"]*\)".*/\2/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && [[ " ${extra[*]:-} " != *" $p "* ]] && extra+=("$p")
  fi
done
# libraries served as apklib (sources and res): unpacked here, their sources compiled with the app's
for a in "$out"/apklib-files/*.apklib; do
  d="$out/apklib/$(basename "$a" .apklib)"
  rm -rf "$d"; mkdir -p "$d"
  unzip -q -o "$a" -d "$d"
done
for d in "$out"/apklib/*/; do
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  p=$(sed -n 's/\(.*[[:space:]]\|^\)package="\([^"]*\)".*/\2/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && extra+=("$p")
done
for aar in "$out"/aar-test/*.aar; do
  unpack "$aar" "$out/test-classes"
done

gen="$out/generated-sources/r"
rm -rf "$gen"; mkdir -p "$gen"
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
extra_joined=$(IFS=:; echo "${extra[*]:-}")

set -x
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$fw" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$gen" \
  ${extra_joined:+--extra-packages "$extra_joined"} \
  -F "$out/resources.ap_"
