#!/usr/bin/env bash
# Build step that runs before Maven: takes classes.jar and res/ out of each AAR (Maven puts no AAR on a class path),
# then has Debian's aapt write R for the app and the libraries and pack the resources that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
rm -rf "$T" target/included-src && mkdir -p "$T/aars" "$T/libs" "$T/res" "$T/r" "$T/test-config/com/android/tools"
mvn -q -B -f tools/libs.xml dependency:copy-dependencies -DoutputDirectory="$PWD/$T/aars" -DincludeTypes=aar -Dmdep.stripVersion=true
packages=com.leliao.liao:zyxd.ycm.live:com.jaltavel.baselibrary
resdirs=()
for aar in "$T"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  mkdir -p "$T/x/$name"
  unzip -q -o "$aar" classes.jar AndroidManifest.xml 'res/*' -d "$T/x/$name" 2>/dev/null || true
  cp "$T/x/$name/classes.jar" "$T/libs/$name.jar"
  if [ -d "$T/x/$name/res" ] && [ -n "$(ls -A "$T/x/$name/res")" ]; then
    resdirs+=(-S "$T/x/$name/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/x/$name/AndroidManifest.xml" | head -1)
    packages="$packages:$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml -S src/main/res "${resdirs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/r" -F "$T/res.apk" --extra-packages "$packages"
# aapt writes com/jaltavel/baselibrary/R.java with its mipmap table; the first commit's copy of that class stays out of the build.
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$PWD/$T/res.apk
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.leliao.liao
PROPS
