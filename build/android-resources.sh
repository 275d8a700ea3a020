#!/usr/bin/env bash
# Unpacks the AARs ($AARS) into $OUT/aar, puts their classes into $OUT/classes, and has aapt make
# R (the app's and each library's) in $R_DIR and the resources apk that Robolectric reads.
set -euo pipefail
rm -rf "$OUT/aar"
mkdir -p "$OUT/aar" "$OUT/classes" "$R_DIR"
res=()
pkgs=()
for a in $AARS; do
  d="$OUT/aar/$(basename "$a" .aar)"
  unzip -qo "$a" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$OUT/classes"; fi
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's <id name=".."/>
    find "$d/res" -name '*.xml' -exec sed -i 's/<id /<item type="id" /g' {} +
    res+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -J "$R_DIR" -F "$OUT/resources.ap_"
mkdir -p "$OUT/test-classes/com/android/tools"
echo "android_resource_apk=$OUT/resources.ap_" > "$OUT/test-classes/com/android/tools/test_config.properties"
