#!/usr/bin/env bash
# Run by build/app (Maven, generate-sources): stages the sources to compile (src/main/java less
# kept-out.txt, plus the stand-ins in stubs/ but stubs/server), and makes R and the resources apk
# with Debian's aapt from src/main/res and the AARs' res/ that build/aars unpacked.
set -euo pipefail
shopt -s nullglob
T=$1 A=$2
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk

# 1. sources
S="$T/staged/java"
rm -rf "$S" && mkdir -p "$S"
sed -nE 's#^src/main/java/([^[:space:]]+).*#\1#p' kept-out.txt | sort -u > "$T/kept-out.list"
(cd src/main/java && find . -type f | sed 's#^\./##' | sort | comm -23 - "$T/kept-out.list") > "$T/staged.list"
tar -C src/main/java -cf - -T "$T/staged.list" | tar -C "$S" -xmf -   # -m: staged copies count as new, so the compiler never skips an edited file
for s in stubs/*/; do
  [ "$s" = stubs/server/ ] || cp -r "$s." "$S/"
done

# 2. ids that layouts use before they define them (material 1.4.0) are declared up front
mkdir -p "$T/ids/values"
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$A/res" src/main/res | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'; } > "$T/ids/values/ids.xml"

# 3. R of the app, of tw.dorlelio.app.beanfunsdk and of every library package; the resources apk
libres=()
for r in "$A"/res/*/; do libres+=(-S "$r"); done
extra=$( (cat "$A/packages"; echo tw.dorlelio.app.beanfunsdk) | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S "$T/ids" -S src/main/res "${libres[@]}" -A src/main/assets \
  --extra-packages "$extra" -J "$S" -F "$T/resources.apk" 2>&1 | { grep -v 'for flavor watch-v20' || true; }
[ -f "$T/resources.apk" ]

# 4. Robolectric reads the manifest and the resources apk through test_config.properties
mkdir -p "$T/test-config/com/android/tools"
cat > "$T/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.apk
android_custom_package=com.mimetor.swapub
PROPS
