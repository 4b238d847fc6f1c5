#!/bin/sh
# Unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test},
# puts their classes into target/classes resp. target/test-classes, and runs aapt
# over app + library res/ to produce R.java (one per package) and the resource APK.
set -e
cd "$(dirname "$0")"
T=target
FW=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 = folder holding *.aar, $2 = class output folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -f "$aar" ] || continue
    d="${aar%.aar}"; rm -rf "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
    done
  done
}
unpack $T/aar/main $T/classes
unpack $T/aar/test $T/test-classes

res=""; pkgs=""
for d in $T/aar/main/*/; do
  if [ -d "${d}res" ]; then
    # aapt 1 does not know aapt2's <id name=".."/> shorthand
    find "${d}res" -path '*/values*/*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
    res="$res -S ${d}res"
  fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -1)"
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -I $FW \
  -S src/main/res $res -A src/main/assets \
  --extra-packages "${pkgs#:}" \
  -J $T/generated-sources/r -F $T/lives-res.apk
