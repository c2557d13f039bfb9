#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the AARs' classes on the class path, merges the app's, the
# stubs' and the AARs' resources with Debian's aapt into R classes and target/resources.ap_, and
# tells Robolectric where that apk is.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
rm -rf "$T/aar" "$T/generated-sources/r" "$T/generated-sources/r-libs"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/generated-sources/r-libs"

unpack() { # unpack AAR into: its folder, and its jars into the classes folder $2
    local d="$T/aar/$(basename "$1" .aar)"
    unzip -qo "$1" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
}
for a in "$T"/aars/main/*.aar; do unpack "$a" "$T/classes"; done
for a in "$T"/aars/test/*.aar; do
    [ -f "$T/aars/main/$(basename "$a")" ] || unpack "$a" "$T/test-classes"
done

# aapt v1 rejects three aapt2-era forms in the AARs' resources.
res=() pkgs=()
for d in "$T"/aar/*/; do
    [ -d "$d/res" ] || continue
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]+" (name="android:[^"]+")#<attr \1#g' \
        -e 's#(<attr name="android:[^"]+") format="[^"]+"#\1#g' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pkgs+=(com.blongho.country_data)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S stubs/country-data/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"

# Kotlin needs only the app's and the stubs' R; the libraries' R go to javac alone.
find "$T/generated-sources/r" -name R.java | while read -r f; do
    case "$f" in */com/ralravio/cap/R.java|*/com/blongho/country_data/R.java) ;;
    *) rel=${f#"$T/generated-sources/r/"}; mkdir -p "$T/generated-sources/r-libs/$(dirname "$rel")"
       mv "$f" "$T/generated-sources/r-libs/$rel" ;;
    esac
done

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralravio.cap
EOF
