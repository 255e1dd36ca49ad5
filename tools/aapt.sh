#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/<kind>-aars onto the class path and, for the
# main build, runs Debian's aapt over the app's and the libraries' resources: R classes and the
# resource apk that Robolectric reads. Usage: tools/aapt.sh main|test
set -eo pipefail
cd "$(dirname "$0")/.."
kind=$1
T=target
classes=$T/classes
[ "$kind" = test ] && classes=$T/test-classes
mkdir -p "$classes"
res=() pkgs=()
for aar in $(ls $T/$kind-aars/*.aar | sort); do
    dir=$T/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
[ "$kind" = test ] && exit 0
mkdir -p $T/generated-sources/r
if ! aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
        -S src/main/res "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk \
        -J $T/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
        -F $T/weather.ap_ 2> $T/aapt.log; then
    cat $T/aapt.log >&2
    exit 1
fi
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/weather.ap_
android_custom_package=com.storevn.meteo.weather.pro
PROPS
