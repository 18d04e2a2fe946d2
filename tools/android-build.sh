#!/usr/bin/env bash
# Android build steps Maven has no plugin for here (called from pom.xml).
#   unpack DIR : unzip classes.jar of each AAR in DIR/aars into DIR/classes (DIR/aars-test into DIR/test-classes)
#                and the res/ of each AAR into DIR/aar-res/<name>
#   link DIR   : aapt2 compile src/main/res and each AAR's res/, link them into DIR/app.ap_ and R.java
#                (DIR/generated-sources/r) with final ids for the app and every library package
set -euo pipefail
cmd=$1; out=$2
base=$(cd "$(dirname "$0")/.." && pwd)
aapt2=/usr/lib/android-sdk/build-tools/debian/aapt2
framework=/usr/share/android-framework-res/framework-res.apk

unpack_classes() { # aar dest
  local tmp; tmp=$(mktemp -d)
  unzip -q -o "$1" classes.jar -d "$tmp" 2>/dev/null || { rm -rf "$tmp"; return 0; }
  unzip -q -o "$tmp/classes.jar" -d "$2"
  rm -rf "$tmp"
}

case "$cmd" in
unpack)
  mkdir -p "$out/classes" "$out/test-classes" "$out/aar-res"
  for aar in "$out"/aars/*.aar; do
    unpack_classes "$aar" "$out/classes"
    name=$(basename "$aar" .aar)
    if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
      rm -rf "$out/aar-res/$name"; mkdir -p "$out/aar-res/$name"
      unzip -q -o "$aar" 'res/*' -d "$out/aar-res/$name"
    fi
  done
  for aar in "$out"/aars-test/*.aar; do unpack_classes "$aar" "$out/test-classes"; done
  # core declares android:lStar, which the API 29 framework-res.apk does not know
  grep -rl 'android:lStar' "$out/aar-res" | xargs -r sed -i 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/; s/android:lStar/android_lStar/g'
  ;;
link)
  comp="$out/res-compiled"; rm -rf "$comp"; mkdir -p "$comp" "$out/generated-sources/r"
  args=()
  for dir in "$out"/aar-res/*/res; do
    name=$(basename "$(dirname "$dir")")
    [ "$name" = fragment-1.3.6 ] || [ "$name" = appcompat-1.6.1 ] && continue
    "$aapt2" compile --dir "$dir" -o "$comp/$name.zip"
    args+=(-R "$comp/$name.zip")
  done
  "$aapt2" compile --dir "$base/src/main/res" -o "$comp/app.zip"
  "$aapt2" compile --dir "$base/tools/res" -o "$comp/host.zip"
  "$aapt2" link -I "$framework" --manifest "$base/src/main/AndroidManifest.xml" -o "$out/app.ap_" \
    --java "$out/generated-sources/r" --auto-add-overlay -A "$base/src/main/assets" \
    --extra-packages androidx.activity:androidx.core:androidx.customview.poolingcontainer:androidx.databinding.library:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.recyclerview:androidx.savedstate:com.blankj.utilcode \
    "${args[@]}" -R "$comp/host.zip" -R "$comp/app.zip"
  ;;
esac
