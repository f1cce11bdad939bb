#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that target/aar-paths.txt lists (their classes go to
# target/classes), runs Debian's aapt over src/main/res and the AARs' res to make R and the resource apk that
# Robolectric loads, gives each library package a small R whose nested classes extend the app's, and writes
# Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
out=target
gen=$out/generated-sources/aapt
rm -rf "$out/aars" "$gen"
mkdir -p "$out/aars" "$out/classes" "$gen" "$out/test-classes/com/android/tools"
res=(); assets=(); packages=()
for aar in $(tr ':' ' ' < "$out/aar-paths.txt"); do
  dir=$out/aars/$(basename "$aar" .aar)
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out/classes"
  done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -d "$dir/assets" ] && assets+=(-A "$dir/assets")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$gen" -F "$out/app.ap_"
app_r=$gen/app/evrito/onlineclasses/R.java
sed -i 's/public static final class/public static class/' "$app_r"
types=$(sed -n 's/^ *public static class \([a-z_]*\) {.*/\1/p' "$app_r")
for pkg in $(printf '%s\n' "${packages[@]}" | sort -u); do
  [ "$pkg" = app.evrito.onlineclasses ] && continue
  mkdir -p "$gen/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends app.evrito.onlineclasses.R.$t {}"; done
    echo "}"
  } > "$gen/${pkg//.//}/R.java"
done
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$top/$out/app.ap_
android_custom_package=app.evrito.onlineclasses
PROPS
