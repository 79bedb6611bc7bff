#!/bin/bash
# Run by the build in generate-sources (needs Debian's aapt, android-framework-res and unzip).
# - unpacks every AAR Maven copied to target/aar-files/{main,test} and merges its classes.jar and
#   libs/*.jar into target/classes (test AARs: target/test-classes);
# - links src/main/res with every AAR's res/ against Debian's framework-res.apk (API 29):
#   R.java for the app, the SDK and each AAR package, and target/robolectric/resources.ap_.
set -euo pipefail
BASE="$1"; OUT="$2"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS="$OUT/aars"; RB="$OUT/robolectric"; GEN="$OUT/generated-sources/r"
for t in unzip aapt; do
  command -v $t >/dev/null || { echo "$t missing: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }
rm -rf "$GEN" "$RB" "$AARS"; mkdir -p "$GEN" "$RB" "$AARS" "$OUT/classes" "$OUT/test-classes"

unpack() { unzip -qq -o "$@" 2>/dev/null || [ $? -eq 11 ]; }  # 11: an excluded name was not there
for scope in main test; do
  dest="$OUT/classes"; [ $scope = test ] && dest="$OUT/test-classes"
  for f in "$OUT/aar-files/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d="$AARS/$scope/$(basename "$f" .aar)"; mkdir -p "$d"
    unpack "$f" -d "$d" -x 'jni/*' lint.jar proguard.txt public.txt annotations.zip
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unpack "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' \
        'META-INF/*.DSA' module-info.class 'META-INF/versions/*/module-info.class'
    done; true
  done
done

# aapt (v1) knows neither aapt2's <id name="x"/>, nor android:lStar (API 31), which androidx.core declares,
# nor a format given again to a framework attribute in a styleable (constraintlayout)
find "$AARS/main" -path '*/res/*' -name '*.xml' -exec sed -i -E \
  -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<id name="([^"]*)"[[:space:]]*>[[:space:]]*</id>#<item type="id" name="\1"/>#g' \
  -e 's#[[:space:]]android:lStar="[^"]*"##g' -e '/<attr name="android:lStar"\/>/d' \
  -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +

resargs=(); [ -d "$BASE/src/main/res" ] && resargs+=(-S "$BASE/src/main/res")
pkgs=(com.pelvanex.mobile.sdk)
for d in "$AARS"/main/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
done
app=$(grep -o 'package="[^"]*"' "$BASE/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx "$app" | paste -sd: -)
assets=(); [ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --extra-packages "$extra" -F "$RB/resources.ap_"
cp "$BASE/src/main/AndroidManifest.xml" "$RB/AndroidManifest.xml"
