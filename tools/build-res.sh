#!/usr/bin/env bash
# Android resource step for the Maven build (run by exec-maven-plugin in generate-sources).
#
#   build-res.sh BASEDIR TARGETDIR
#
# Inputs : TARGETDIR/aars-main.txt, TARGETDIR/aars-test.txt (':'-separated AAR paths written by
#          maven-dependency-plugin:build-classpath, in pom declaration order = overlay order),
#          BASEDIR/src/main/AndroidManifest.xml, BASEDIR/src/main/res, BASEDIR/src/main/assets.
# Outputs: TARGETDIR/classes/**            classes.jar (+ libs/*.jar) of every main AAR, and the
#                                          compiled R classes of the app and of every library package
#          TARGETDIR/test-classes/**       classes of test-only AARs (androidx.test:monitor, ...)
#          TARGETDIR/generated-sources/r   R.java sources (for reading; they are compiled here)
#          TARGETDIR/android/resources.ap_ resource APK (binary manifest + resources.arsc + res/)
#          TARGETDIR/test-classes/com/android/tools/test_config.properties  (for Robolectric)
set -euo pipefail
BASE=${1:?basedir}
T=${2:?targetdir}
FW=/usr/share/android-framework-res/framework-res.apk
MAX_API=29                      # API level of Debian's framework-res.apk
MIN_SDK=21
TARGET_SDK=34
TOOLS=$(cd "$(dirname "$0")" && pwd)

A=$T/android
T0=$EPOCHREALTIME; TIMES=""
lap() { local now=$EPOCHREALTIME; TIMES+="$1 $(awk "BEGIN{printf \"%.1f\", $now-$T0}")s, "; T0=$now; }
rm -rf "$A" "$T/generated-sources/r"
mkdir -p "$A/aar" "$A/res" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

# Public framework attrs of API $MAX_API (what aapt can resolve as android:NAME).
aapt dump resources "$FW" 2>/dev/null \
  | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' \
  | sort -u > "$A/framework-attrs.txt"

RES_ARGS=()
PAIRS=()
PKGS=()
unpack() { # $1 = list file, $2 = where the classes go
  local list=$1 out=$2 aar n d pkg
  [ -s "$list" ] || return 0
  for aar in $(tr ':' ' ' < "$list"); do
    n=$(basename "$aar" .aar)
    d=$A/aar/$n
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then
      unzip -q -o "$d/classes.jar" -d "$out"
    fi
    for j in "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out"
    done
    rm -rf "$out/META-INF/MANIFEST.MF" "$out/module-info.class" "$out/META-INF/versions"
    [ "$out" = "$T/classes" ] || continue        # test-only AARs: classes only
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      PAIRS+=("$d/res:$A/res/$n")
      RES_ARGS+=(-S "$A/res/$n")
    fi
    if [ -s "$d/R.txt" ]; then PKGS+=("$pkg=$d/R.txt"); fi
  done
}
unpack "$T/aars-main.txt" "$T/classes"
unpack "$T/aars-test.txt" "$T/test-classes"
lap unpack

# The app's own res goes through the same filter (aapt2-isms such as forward @id references).
python3 "$TOOLS/filter-res.py" "$MAX_API" "$A/framework-attrs.txt" "$A/res-placeholders" \
  "$BASE/src/main/res:$A/res/_app" "${PAIRS[@]}" \
  > "$A/filter-res.log"
grep -c . "$A/filter-res.log" | sed 's/^/filter-res: changes: /'
lap filter

ASSETS=()
[ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")

# App res first (first -S wins), then the placeholder attrs, then libraries (consumers before deps).
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FW" \
  -S "$A/res/_app" -S "$A/res-placeholders" "${RES_ARGS[@]}" \
  "${ASSETS[@]}" \
  --min-sdk-version $MIN_SDK --target-sdk-version $TARGET_SDK \
  -J "$T/generated-sources/r" \
  --output-text-symbols "$A" \
  -F "$A/resources.ap_"

lap aapt
# Library R classes: each library package gets the symbols of its own R.txt, with final ids.
python3 "$TOOLS/gen-r.py" "$A/R.txt" "$T/generated-sources/r" "${PKGS[@]}" 2> "$A/gen-r.log" || { cat "$A/gen-r.log"; exit 1; }
tail -1 "$A/gen-r.log"

# Compile all R classes now, so kotlinc/javac see them as classes on the class path.
find "$T/generated-sources/r" -name R.java > "$A/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$T/classes" @"$A/r-sources.txt" 2> "$A/javac-r.log" \
  || { cat "$A/javac-r.log"; exit 1; }
lap R

# Robolectric (binary resources): read from the test class path. 4.18.1 reads exactly these three
# keys (android_merged_resources / android_merged_assets are no longer consulted).
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$BASE/src/main/AndroidManifest.xml" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$A/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=$APP_PKG
EOF
echo "build-res: ${TIMES}$(wc -l < "$A/r-sources.txt") R classes, $(printf '%s\n' "${PAIRS[@]}" | grep -c .) library res dirs, apk $(stat -c %s "$A/resources.ap_") bytes"

