#!/bin/bash
# Unpacks the AARs' classes into the class folders and compiles the app's and AARs' resources with aapt into
# R.java and a resource apk, which Robolectric finds through test_config.properties.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar
res=(-S src/main/res); pkgs=()
for a in $T/aars/*.aar $T/test-aars/*.aar; do
  [[ $a == $T/test-aars/* && -f $T/aars/$(basename "$a") ]] && continue
  d=$T/aar/$(basename "$a" .aar); rm -rf "$d"; mkdir -p "$d"
  (cd "$d" && jar xf "$OLDPWD/$a")
  out=$T/classes; [[ $a == $T/test-aars/* ]] && out=$T/test-classes
  [ -f "$d/classes.jar" ] && (cd "$out" && jar xf "$OLDPWD/$d/classes.jar")
  if [[ $a == $T/aars/* && -f $d/R.txt && -s $d/R.txt ]]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    [ -d "$d/res" ] && res+=(-S "$d/res")
  fi
done
rm -rf $T/classes/META-INF
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=zalrolin.svg.viewer.reader
P
