#!/usr/bin/env bash
# Run by build/aars (Maven): unpacks the AARs that target/aar-files holds. Their classes.jar go into
# target/classes (the class folder the app module compiles and tests against), their res/ into
# target/res/<aar> for aapt, with the rewrites aapt 1 needs; target/packages lists their packages.
# The two support-library daimajia AARs are jetified to androidx first.
set -euo pipefail
shopt -s nullglob
T=$1
cd "$(dirname "$0")"
[ -f "$T/done" ] && [ "$T/done" -nt aars/pom.xml ] && exit 0
rm -rf "$T/res" "$T/x" && mkdir -p "$T/classes" "$T/res"
: > "$T/packages"
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar)
  case "$n" in
    com.daimajia.slider.*|com.daimajia.swipelayout.*)
      java -cp "$T/jetifier/*" Jetify.java "$a" "$T/jetified.aar" >/dev/null 2>&1
      a="$T/jetified.aar";;
  esac
  mkdir -p "$T/x/$n"
  unzip -qo "$a" 'classes.jar' 'AndroidManifest.xml' 'res/*' -d "$T/x/$n" 2>/dev/null || true
  unzip -qo "$T/x/$n/classes.jar" -x 'META-INF/*' -d "$T/classes" || [ $? = 11 ]  # 11: nothing but META-INF
  if [ -n "$(ls -A "$T/x/$n/res" 2>/dev/null)" ]; then
    mv "$T/x/$n/res" "$T/res/$n"
    find "$T/res/$n" -path '*/values*/*.xml' -exec sed -E -i \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' {} +
    sed -nE 's/.*package="([^"]+)".*/\1/p' "$T/x/$n/AndroidManifest.xml" | head -1 >> "$T/packages"
  fi
done
rm -rf "$T/x" "$T/jetified.aar"
touch "$T/done"
