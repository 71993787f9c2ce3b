#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that the pom copied to target/aar/*/classes.jar,
# jetifies the two support-library AARs, makes R and the resources apk with Debian's aapt, and
# stages the sources to compile: src/main/java less kept-out.txt, plus the stand-ins in stubs/ (not stubs/server).
set -euo pipefail
shopt -s nullglob
T=$1
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk

# 1. AARs: unpack each in place; jetify the daimajia ones
for d in "$T"/aar/*/; do
  if unzip -l "$d/classes.jar" AndroidManifest.xml >/dev/null 2>&1; then
    mv "$d/classes.jar" "$d/pkg.aar"
    case "$d" in
      *com.daimajia.slider_*|*com.daimajia.swipelayout_*)
        java -cp "$T/jetifier/*" build/Jetify.java "$d/pkg.aar" "$d/jetified.aar" >/dev/null
        mv "$d/jetified.aar" "$d/pkg.aar";;
    esac
    rm -rf "$d/res"
    unzip -qo "$d/pkg.aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$d" 2>/dev/null || true
    rm "$d/pkg.aar"
  fi
done

# 2. library res for aapt 1: copies with <id> tags and android: attr formats rewritten
rm -rf "$T/res" && mkdir -p "$T/res/_ids/values"
packages=()
for d in "$T"/aar/*/; do
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] || continue
  n=$(basename "$d")
  cp -r "$d/res" "$T/res/$n"
  find "$T/res/$n" -path '*/values*/*.xml' -exec sed -E -i \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
  packages+=("$(sed -nE 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# ids used before they are defined (material 1.4.0 layouts) get declared up front
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$T/res" src/main/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/res/_ids/values/ids.xml"

# 3. sources: src/main/java less kept-out.txt, plus stubs/*/ but stubs/server
S="$T/staged/java"
rm -rf "$S" && mkdir -p "$S"
sed -nE 's#^src/main/java/([^[:space:]#]+).*#\1#p' kept-out.txt | sort -u > "$T/kept-out.list"
(cd src/main/java && find . -type f | sed 's#^\./##' | sort | comm -23 - "$T/kept-out.list") > "$T/staged.list"
tar -C src/main/java -cf - -T "$T/staged.list" | tar -C "$S" -xf -
for s in stubs/*/; do
  [ "$s" = stubs/server/ ] || cp -r "$s." "$S/"
done

# 4. aapt: R of the app, of tw.dorlelio.app.beanfunsdk and of every library package; resources apk for Robolectric
extra=$(printf '%s\n' "${packages[@]}" tw.dorlelio.app.beanfunsdk | sort -u | paste -sd: -)
libres=()
for r in "$T"/res/*/; do [ "$r" = "$T/res/_ids/" ] || libres+=(-S "$r"); done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S "$T/res/_ids" -S src/main/res "${libres[@]}" $( [ -d src/main/assets ] && echo -A src/main/assets ) \
  --extra-packages "$extra" -J "$S" -F "$T/resources.apk"

# 5. Robolectric reads the manifest and the resources apk through test_config.properties
mkdir -p "$T/test-config/com/android/tools"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.mimetor.swapub
PROPS
