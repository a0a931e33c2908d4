#!/bin/bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar, makes their resources readable
# by aapt 1, generates R for the app and every library package, and puts the AARs' classes in the
# class output (test-only AARs from target/aar-test go to the test class output).
set -e
cd "$(dirname "$0")/.."
T=${1:-target}
unpack() { # $1 = aar folder, $2 = class output
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="${aar%.aar}"
    if [ ! -d "$d" ]; then
      mkdir -p "$d" && unzip -qo "$aar" -d "$d"
      if [ -f "$d/res/values/values.xml" ]; then
        sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;
          s#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' "$d/res/values/values.xml"
      fi
      find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} + 2>/dev/null || true
    fi
    mkdir -p "$2"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'; done
  done
  return 0
}
unpack $T/aar $T/classes
unpack $T/aar-test $T/test-classes
args=() pkgs=()
for d in $T/aar/*/; do
  [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
