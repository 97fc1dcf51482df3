#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars, merges their classes into target/aar-classes
# (on the compile and test class path), and runs aapt over the app's resources and each AAR's:
# R for xyz.calderix.www, cn.qualerel.chat and every library package with an R.txt, the resources
# apk (with src/main/assets) and the test_config.properties through which Robolectric finds the app.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t="$base/target"
rm -rf "$t/aar" "$t/aar-classes" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/aar-classes" "$t/generated-sources/r" "$t/generated-test-resources/com/android/tools"
res_args=()
packages="cn.qualerel.chat"
for f in "$t"/aars/*.aar; do
  name=$(basename "$f" .aar)
  d="$t/aar/$name"
  mkdir -p "$d" && unzip -q -o "$f" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -x 'META-INF/*' -d "$t/aar-classes"
  done
  [ -d "$d/res" ] && res_args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/r" \
  -A "$base/src/main/assets" -F "$t/app-resources.apk" --extra-packages "$packages"
cat > "$t/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/app-resources.apk
android_merged_assets=$base/src/main/assets
android_custom_package=xyz.calderix.www
PROPS
