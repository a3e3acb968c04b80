#!/usr/bin/env bash
# Prepares the sources, AARs and resources for a plain-Maven Android build (no Android SDK).
# Run by exec-maven-plugin in generate-sources, after maven-dependency-plugin has copied
# the AAR files (direct + transitive) into <build>/aar-files and <build>/aar-test-files.
#   0. <build>/src-main: src/main/java minus tools/excluded-sources.txt (and an optional extra list),
#      plus every stand-in folder of stubs/ (stubs/server is the replacement server: test sources)
#   1. unpack every AAR into <build>/aar/<artifactId-version>/
#   2. patch AAR resources that aapt 1 (Android 10 framework) cannot compile
#   3. AAR classes.jar (+ libs/*.jar) -> <build>/classes (test AARs -> <build>/test-classes), jetified where needed
#   4. aapt: R.java for the app package, every AAR package and every package whose code imports its own R;
#      resources.ap_ for Robolectric; the R classes are compiled here (cached on the inputs' hash)
#   5. com/android/tools/test_config.properties for Robolectric (binary resources)
# usage: android-prebuild.sh <basedir> <build-dir> <app-package> [extra-excludes-file]
set -euo pipefail
BASE=$(cd "$1" && pwd); OUT=$2; PKG=$3; EXTRA=${4:-}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
MANIFEST=$BASE/src/main/AndroidManifest.xml
RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
X=$OUT/aar; RDIR=$OUT/generated-sources/r; APK=$OUT/resources.ap_; SRC=$OUT/src-main

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. the sources in the build (copied with fresh times, so that every build compiles them all against
#    the R classes of this build)
rm -rf "$SRC"; mkdir -p "$SRC"
cp -r "$BASE/src/main/java/." "$SRC/"
for list in "${EXCLUDED_SOURCES:-$BASE/tools/excluded-sources.txt}" $EXTRA; do  # EXCLUDED_SOURCES: another main list, for one build
  [ -f "$list" ] || continue
  (cd "$SRC" && grep -v -e '^#' -e '^[[:space:]]*$' "$list" | tr -d '\r' | xargs -r rm -f --)
done
# stand-ins after the exclusions, so a stand-in may replace an excluded file
for d in "$BASE"/stubs/*/; do
  [ -d "$d" ] && [ "$(basename "$d")" != server ] && cp -r "$d." "$SRC/"
done
for d in ${EXTRA_STUBS:+${EXTRA_STUBS//:/ }}; do  # EXTRA_STUBS: more stand-in folders (colon-separated), for one build
  [ -d "$d" ] && cp -r "$d/." "$SRC/"
done

unz() { # unz <zip> <dir> [unzip patterns...]: quiet, overwrite; exit 11 = "a pattern matched nothing", fine
  local z=$1 d=$2 rc=0; shift 2; mkdir -p "$d"
  unzip -qq -o "$z" "$@" -d "$d" 2>/dev/null || rc=$?
  [ $rc -eq 0 ] || [ $rc -eq 11 ] || { echo "unzip $z failed ($rc)" >&2; exit 1; }
}

# 1. unpack (fresh each run: cheap, and keeps the patches below idempotent)
rm -rf "$X"; mkdir -p "$X"
for f in "$OUT"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  n=$(basename "$f" .aar)
  unz "$f" "$X/$n" -x 'jni/*' 'prefab/*'
done

# 2. patches for aapt 1 + the API 29 framework-res (see the build notes)
while IFS= read -r -d '' f; do
  sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#[[:space:]]android:lStar="[^"]*"##g' \
    -e 's#<dimen name="([^"]+)">([-0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
    "$f"
done < <(find "$X" -path '*/res/values*' -name '*.xml' -print0; find "$X" -path '*/res/color*' -name '*.xml' -print0)
find "$X" -mindepth 3 -maxdepth 3 -path '*/res/*' -type d -regex '.*-v3[0-9]$' -exec rm -rf {} +
MSED=$OUT/aapt-macros.sed
find "$X" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r grep -h '^[[:space:]]*<macro name=' | \
  sed -E -n 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>[[:space:]]*$#\1\t\2#p' | \
  awk -F'\t' '{ v=$2; gsub(/[|&\\]/, "\\\\&", v); printf "s|@macro/%s([^A-Za-z0-9_]\|$)|%s\\1|g\n", $1, v }' > "$MSED" || true
if [ -s "$MSED" ]; then
  echo 's|^[[:space:]]*<macro name=.*</macro>[[:space:]]*$||' >> "$MSED"
  { grep -rlZ --include='*.xml' '@macro/\|<macro ' "$X" || true; } | xargs -0 -r sed -i -E -f "$MSED"
  { grep -rlZ --include='*.xml' '@macro/' "$X" || true; } | xargs -0 -r sed -i -E -f "$MSED"
fi

# 3. AAR classes onto the class path by unpacking them into the output folders. SmartRefreshLayout as
#    served is built on the old support library: its classes are rewritten to AndroidX first.
mkdir -p "$OUT/classes" "$OUT/test-classes"
for j in "$X"/refresh-*/classes.jar; do
  [ -e "$j" ] || continue
  java -cp "$(ls "$OUT"/build-tools/*.jar | paste -sd:)" "$BASE/tools/Jetify.java" "$j" "$j.jetified" && mv "$j.jetified" "$j"
done
for j in "$X"/*/classes.jar "$X"/*/libs/*.jar; do
  [ -e "$j" ] && unz "$j" "$OUT/classes" -x 'META-INF/MANIFEST.MF'
done
for f in "$OUT"/aar-test-files/*.aar; do
  [ -e "$f" ] || continue
  t=$OUT/aar-test/$(basename "$f" .aar); rm -rf "$t"; unz "$f" "$t" 'classes.jar' 'libs/*'
  for j in "$t"/classes.jar "$t"/libs/*.jar; do
    [ -e "$j" ] && unz "$j" "$OUT/test-classes" -x 'META-INF/MANIFEST.MF'
  done
done

# 4. aapt
IDS=$OUT/aapt-ids/res
mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  find "$X" -path '*res/*' -name '*.xml' -print0 2>/dev/null | { xargs -0 -r grep -hoE '"@\+?id/[A-Za-z0-9_.]+"' || true; } | \
    sed -E 's#"@\+?id/([^"]+)"#\1#' | sort -u | sed -E 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/values/ids.xml"
# R packages: every AAR's, and every package of our sources that imports its own R (com.x.R)
pkgs=$( { for m in "$X"/*/AndroidManifest.xml; do [ -e "$m" ] && grep -o -m1 '[[:space:]]package="[^"]*"' "$m" | sed -E 's/.*"(.*)"/\1/'; done
          { grep -rhoE '^import [a-z][A-Za-z0-9_.]*\.R( |;|$)' "$SRC" || true; } | sed -E 's/^import ([A-Za-z0-9_.]*)\.R.*/\1/'
        } | sort -u | grep -v -x "$PKG" | paste -sd: -)
sargs=()
[ -d "$RES" ] && sargs+=(-S "$RES")
for r in "$X"/*/res; do [ -d "$r" ] && sargs+=(-S "$r"); done
sargs+=(-S "$IDS")
aargs=(); [ -d "$ASSETS" ] && aargs=(-A "$ASSETS")
STAMP=$OUT/r-classes.stamp
hash=$( { echo "$pkgs"; cat "$MANIFEST"; ls -lR --time-style=+%s "$X" 2>/dev/null | md5sum
          [ -d "$RES" ] && find "$RES" -type f -print0 | sort -z | xargs -0 -r md5sum
          [ -d "$ASSETS" ] && find "$ASSETS" -type f -print0 | sort -z | xargs -0 -r md5sum; true; } | md5sum | cut -d' ' -f1)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$hash" ] && [ -f "$APK" ]; then
  echo "android-prebuild: resources unchanged, R classes kept"
else
  rm -rf "$RDIR"; mkdir -p "$RDIR"
  "$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
    --min-sdk-version 21 --target-sdk-version 29 \
    -M "$MANIFEST" -I "$FW" "${sargs[@]}" "${aargs[@]}" \
    ${pkgs:+--extra-packages "$pkgs"} \
    -J "$RDIR" -F "$APK"
  # R classes compiled once here, so that kotlinc and javac read classes instead of ~50 large R sources
  find "$RDIR" -name '*.java' > "$OUT/r-sources.txt"
  javac -nowarn -encoding UTF-8 --release 17 -d "$OUT/classes" @"$OUT/r-sources.txt"
  echo "$hash" > "$STAMP"
  echo "android-prebuild: $(ls "$X" | wc -l) AARs, R for $PKG${pkgs:+:$pkgs}" | cut -c1-300
fi

# 5. Robolectric reads this from the test class path (what AGP writes for includeAndroidResources)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$PKG
PROPS
