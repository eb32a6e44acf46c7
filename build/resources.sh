#!/usr/bin/env bash
# Joins the AARs (copied to target/aars) to the build: their classes into target/classes (the test
# libraries' into target/test-classes), their res/ and the app's to aapt, which writes R for the app
# and each library, and the resources apk that Robolectric reads through test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(-S src/main/res) pkgs=()
for file in $t/aars/*.aar; do
  name=$(basename "$file" .aar) aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  dest=$t/classes
  case "$name" in *.monitor|*.espresso-idling-resource) dest=$t/test-classes ;; esac
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$dest" -x 'META-INF/*' 2>/dev/null
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  # AndroidX repeats the support library's resources (under the same names): its R comes from those
  case "$pkg" in androidx.*) ;; *) [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && res+=(-S "$aar/res") ;; esac
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F $t/resources.ap_
mkdir -p $t/test-classes/com/android/tools
printf 'android_resource_apk=%s\nandroid_custom_package=com.signatic.sfriends\n' "$(cd $t && pwd)/resources.ap_" \
  > $t/test-classes/com/android/tools/test_config.properties
