#!/usr/bin/env bash
# Run by Maven before the compiler: unpacks the AARs that the dependency plugin copied to
# target/aars, puts their classes on the class path (androidx.test's, which only the tests use, on
# the test one), and has Debian's aapt write R for the app and for each AAR that has resources,
# and the resource APK that Robolectric reads (src/test/resources/com/android/tools).
set -euo pipefail
cd "$(dirname "$0")"
res=() packages=()
for aar in target/aars/*.aar; do
    dir=target/aar/$(basename "$aar" .aar)
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    case $aar in */androidx.test.*) classes=target/test-classes ;; *) classes=target/classes ;; esac
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -x 'META-INF/*' -d "$classes"
    if [ -n "$(find "$dir/res" -type f 2>/dev/null)" ]; then
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    fi
done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J target/generated-sources/r -F target/resources.ap_
