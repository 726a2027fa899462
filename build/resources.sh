#!/usr/bin/env bash
# Unpacks the AAR dependencies, compiles the app's resources with aapt into R and resources.ap_,
# and writes the config through which Robolectric finds them.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
runtime=":$(cat "$t/aar-runtime.txt"):"
IFS=: read -ra aars <<< "$(cat "$t/aar-test.txt")"
mkdir -p "$t/classes" "$t/test-classes" "$t/aar" "$t/aapt" "$t/generated-sources/aapt"
res=() packages=()
for aar in "${aars[@]}"; do
  [ -n "$aar" ] || continue
  dir=$t/aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  dest=$t/classes
  [[ $runtime == *":$aar:"* ]] || dest=$t/test-classes
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  if [ -d "$dir/res" ]; then
    # aapt1 reads neither <id name="x"/> nor a format on an android: attribute of a declare-styleable
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res[@]}" \
  -J "$t/generated-sources/aapt" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$t/aapt/resources.ap_"
config=$t/generated-test-resources/aapt/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/aapt/resources.ap_
android_custom_package=com.cq.bus.punctum
EOF
