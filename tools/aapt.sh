#!/usr/bin/env bash
# Unpacks the AARs (their classes onto the class path), then makes R.java (app, client library and
# every AAR package) and the resource APK that Robolectric reads, with Debian's aapt.
# Usage: tools/aapt.sh AARS_DIR TARGET_DIR
set -euo pipefail
aars=$1 target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
res="$target/aar-res" gen="$target/generated-sources/r"
classes="$target/aar-classes"
rm -rf "$res" "$gen" "$classes" "$target/classes" && mkdir -p "$res" "$gen" "$classes"
args=() pkgs=(com.obrenor.client)
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar) dir="$aars/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$classes" >/dev/null 2>&1
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$dir/res" ] || continue
  cp -r "$dir/res" "$res/$name"
  # aapt is older than these resources: rewrite what it can't read.
  find "$res/$name" -path '*/values*/*.xml' -exec perl -0pi -e \
    's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g;
     s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g;
     s/<attr format="[^"]*" (name="android:[^"]*")/<attr $1/g' {} +
  find "$res/$name" -path '*/layout*/*.xml' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
  args+=(-S "$res/$name")
done
# A fresh copy each build, so that no class of a left-out file lingers on the class path.
cp -r "$classes" "$target/classes"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/resources.apk"
props="$target/generated-test-resources/com/android/tools"
mkdir -p "$props"
cat > "$props/test_config.properties" <<PROPS
android_resource_apk=$target/resources.apk
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.lanlenex.silvertech
PROPS
