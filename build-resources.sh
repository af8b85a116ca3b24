#!/bin/bash
# Unzips each AAR's classes into the build's classes folder, then makes R and the resource apk with Debian's aapt.
# Argument: the build folder (target by default).
set -eo pipefail
cd "$(dirname "$0")"
out=${1:-target}
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
pkgs=(); res=()
for f in "$out"/aar/*.aar; do
  d=${f%.aar}; rm -rf "$d"; unzip -qo "$f" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  [ -d "$d/res" ] && find "$d/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' {} +
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); [ -n "$p" ] && pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  ${extra:+--extra-packages "$extra"} 2>&1 | { grep -v "^nothing matches overlay" || true; }
# Robolectric finds the manifest and the resources through this file
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$out" && pwd)/resources.ap_
android_custom_package=com.drarovel.all_in_one
PROPS
