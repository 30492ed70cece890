#!/usr/bin/env bash
# Android resource + AAR step for a plain Maven build (run by exec-maven-plugin in generate-sources).
# Input : target/aar-files/*.aar       (compile/runtime AARs, copied by maven-dependency-plugin in initialize)
#         target/aar-files-test/*.aar  (test-only AARs, e.g. androidx.test:monitor from Robolectric)
# Output: target/classes/...           classes.jar (+ libs/*.jar) of every compile/runtime AAR
#         target/test-classes/...      classes.jar of every test-only AAR
#         target/generated-sources/r   app R.java (full) + slim library R.java per AAR package
#         target/resources.ap_         binary resources (resources.arsc + compiled xml) for Robolectric
#         target/test-classes/com/android/tools/test_config.properties   (Robolectric build-system API)
# Needs : Debian's aapt + android-framework-res (API 29), perl, unzip.
set -euo pipefail
BASE="$1"; TARGET="$2"; FRAMEWORK="$3"
AARS="$TARGET/aars"; GEN="$TARGET/generated-sources/r"; APK="$TARGET/resources.ap_"; STAMP="$TARGET/aars.stamp"
MANIFEST="$BASE/src/main/AndroidManifest.xml"
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

# 1. unzip AARs, make their res/ aapt1-compatible, extract their classes
if [ ! -f "$STAMP" ] || [ -n "$(find "$TARGET"/aar-files* -newer "$STAMP" -name '*.aar' -print -quit)" ]; then
  rm -rf "$AARS" && mkdir -p "$AARS" "$TARGET/classes" "$TARGET/test-classes"
  for f in "$TARGET"/aar-files/*.aar "$TARGET"/aar-files-test/*.aar; do
    [ -f "$f" ] || continue
    d="$AARS/$(basename "$f" .aar)"; unzip -qo "$f" -d "$d"
    case "$f" in */aar-files-test/*) dest="$TARGET/test-classes";; *) dest="$TARGET/classes";; esac
    for jar in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -x 'META-INF/*' -d "$dest" 2>/dev/null || [ $? -eq 11 ]   # 11: nothing to extract
    done
  done
  aapt dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([a-z]*\/[A-Za-z0-9_.]*\):.*/\1/p' > "$TARGET/framework-res.txt"
  perl "$BASE/build/aar-res-compat.pl" "$TARGET/framework-res.txt" "$AARS"/*/res
  touch "$STAMP"
fi

# 2. app res: aapt1 has no 'navigation' type -> stage res, move navigation*/ to xml*/, rewrite @navigation/ to @xml/
STAGE="$TARGET/res-app"
rm -rf "$STAGE" && cp -r "$BASE/src/main/res" "$STAGE"
NAV_NAMES=()
for d in "$STAGE"/navigation*; do
  [ -d "$d" ] || continue
  q="${d##*/navigation}"; mkdir -p "$STAGE/xml$q"
  for f in "$d"/*.xml; do NAV_NAMES+=("$(basename "$f" .xml)"); mv "$f" "$STAGE/xml$q/"; done
  rmdir "$d"
done
{ grep -rl '@navigation/' "$STAGE" || true; } | xargs -r sed -i 's#@navigation/#@xml/#g'
find "$STAGE" -not -path '*/values*' -name '*.xml' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'

# 3. aapt: app res first (wins), every AAR res as overlay
RES_ARGS=(-S "$STAGE")
for aar in "$AARS"/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && RES_ARGS+=(-S "${aar%/}/res")
done
rm -rf "$GEN" "$TARGET/r-symbols" && mkdir -p "$GEN" "$TARGET/r-symbols"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$MANIFEST" "${RES_ARGS[@]}" \
  -I "$FRAMEWORK" \
  -J "$GEN" -F "$APK" --output-text-symbols "$TARGET/r-symbols"

# 4. library R classes (androidx.appcompat.R, com.google.android.material.R, ...) from each AAR's R.txt
perl "$BASE/build/gen-lib-r.pl" "$TARGET/r-symbols/R.txt" "$GEN" "$AARS"/*/

# 5. app R fix-ups: R.styleable.X_android_<attr> aliases for placeholders; R.navigation aliases of R.xml
APP_R="$GEN/${APP_PKG//.//}/R.java"
perl -pi -e 's/^(\s*public static (?:final )?int )(\w+?)_compat_android_(\w+)(\s*=\s*[^;]+;)/$1$2_compat_android_$3$4\n$1$2_android_$3$4/' "$APP_R"
if [ ${#NAV_NAMES[@]} -gt 0 ]; then
  names=$(printf '%s\n' "${NAV_NAMES[@]}" | sort -u | paste -sd'|' -)
  awk -v names="^(${names})$" '
    /public static final class xml \{/ { inxml=1 }
    inxml && /public static final int / { n=$0; sub(/.*int /,"",n); sub(/=.*/,"",n); if (n ~ names) nav = nav $0 "\n" }
    inxml && /^    }/ { inxml=0 }
    { lines[NR]=$0 }
    END { last=NR; while (lines[last] !~ /^}/) last--;
          for (i=1;i<last;i++) print lines[i];
          print "    public static final class navigation {"; printf "%s", nav; print "    }";
          for (i=last;i<=NR;i++) print lines[i] }' "$APP_R" > "$APP_R.tmp" && mv "$APP_R.tmp" "$APP_R"
fi

# 6. Robolectric build-system config (org.robolectric.internal.DefaultManifestFactory reads it from the class path)
mkdir -p "$TARGET/test-classes/com/android/tools"
cat > "$TARGET/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
PROPS
