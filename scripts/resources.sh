#!/bin/bash
# Unpacks each AAR that Maven copied to target/aars: its classes go to target/classes,
# its res joins aapt's run, which makes R for this library and for every AAR package with res.
set -e
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r
RES=()
PKGS=()
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qq -o "$d/classes.jar" -d $T/classes
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        RES+=(-S "$d/res")
        PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
# test-only AARs (androidx.test's monitor, which Robolectric calls): classes only
for aar in $T/test-aars/*.aar; do
    [ -f "$aar" ] || continue
    mkdir -p $T/test-classes
    unzip -p "$aar" classes.jar > $T/aar/test-classes.jar
    unzip -qq -o $T/aar/test-classes.jar -d $T/test-classes
done
rm -rf $T/classes/META-INF $T/test-classes/META-INF
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.bridelix.ddsdk \
    ${EXTRA:+--extra-packages "$EXTRA"} \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/ddsdk.apk
