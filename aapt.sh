#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies put the .aar files in
# target/aars (compile scope) and target/aars-test (test-only scope).
#  1. unzips each X.aar into X/ and each AAR's classes.jar (+ libs/*.jar) into target/classes
#     (test-only AARs into target/test-classes)
#  2. aapt 1 links src/main/res + every AAR's res against framework-res.apk (API 29): R.java for the app
#     package, every AAR package and the extra app packages; resource apk target/resources.ap_ for Robolectric
#  R is not generated for the kept packages: the sources hold their R with numeric ids, which
#  res/values/public.xml pins.
# usage: aapt.sh <basedir> <builddir> <app package> [extra:app:packages] [kept:packages]
set -euo pipefail
BASE=$1 OUT=$2 APP_PKG=$3 EXTRA=${4:-} KEPT=${5:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$OUT/generated-sources/r PINS=$OUT/aapt-pins TMP=$OUT/aapt-pass1

for a in "$OUT"/aars/*.aar "$OUT"/aars-test/*.aar; do
  [ -f "$a" ] || continue
  if [ ! -d "${a%.aar}" ]; then
    unzip -qo "$a" -d "${a%.aar}"
    # aapt 1 knows <item type="id" name="x"/> but not aapt 2's <id name="x"/> (lifecycle 2.3+, savedstate 1.1+)
    find "${a%.aar}" -path '*/res/values*' -name '*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
  dest=$OUT/classes; [[ $a == "$OUT"/aars-test/* ]] && dest=$OUT/test-classes
  for j in "${a%.aar}"/classes.jar "${a%.aar}"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" || true
  done
done

pkgs=() res=()
for d in "$OUT"/aars/*/; do
  pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2)
  # the old support library (android.support.*, android.arch.*: material-calendarview's ViewPager) is linked
  # for its classes only: its resources are the same as AndroidX's, which clash with them
  [[ $pkg == android.support.* || $pkg == android.arch.* ]] && continue
  # an AAR whose R.txt is empty has no code using its R: skip it (fewer huge R.java to compile)
  [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || [ ! -e "$d/R.txt" ]; } && pkgs+=("$pkg")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
done
[ -n "$EXTRA" ] && IFS=: read -ra ex <<< "$EXTRA" && pkgs+=("${ex[@]}")
extra=$(printf '%s\n' "${pkgs[@]}" | grep -vxF -e "$APP_PKG" $(tr ':' '\n' <<< "$KEPT" | sed 's/^/-e /') | sort -u | paste -sd:)

# The first -S wins on a clash, so the app's res goes first.
common=(--auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK"
        -S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && common+=(-A "$BASE/src/main/assets")

# aapt 1 aborts ("First type is not attr!") unless type 0x01 is attr or empty. If public.xml pins attr
# elsewhere, every other type must be pinned too: pass 1 (without public.xml) lists the types, and one
# entry of each unpinned type is pinned into a free type id above 0x01.
rm -rf "$PINS" "$TMP" "$GEN" && mkdir -p "$GEN"
pinned=$(cat "$BASE"/src/main/res/values/public.xml 2>/dev/null | tr '\n' ' ' | grep -o '<public [^>]*>' |
  sed -n 's/.*type="\([a-z]*\)".*id="0x7f\(..\).*/\1 \2/p' | sort -u || true)
pinned=$(while read -r t h; do [ -n "$t" ] && echo "$t $((16#$h))"; done <<< "$pinned")
if [ -n "$pinned" ] && ! grep -qx 'attr 1' <<< "$pinned" && grep -q '^attr ' <<< "$pinned"; then
  mkdir -p "$TMP" "$PINS/values"
  "$AAPT" package -m "${common[@]}" "${res[@]}" -J "$TMP" --output-text-symbols "$TMP" \
    --ignore-assets '!public.xml:!.svn:!.git:!.ds_store:!*.scc:.*:<dir>_*:!CVS:!thumbs.db:!picasa.ini:!*~'
  awk -v pinned="$pinned" '
    BEGIN { n = split(pinned, p, "\n"); for (i = 1; i <= n; i++) { split(p[i], f, " "); skip[f[1]] = 1; used[f[2] + 0] = 1 } }
    # R.txt says AlertDialog_AppCompat for style AlertDialog.AppCompat: pick a style name without "_"
    $1 == "int" && $2 != "styleable" && !($2 in skip) && !($2 in name) && !($2 == "style" && $3 ~ /_/) {
      name[$2] = $3; order[++k] = $2 }
    END { print "<resources>"; slot = 2
          for (i = 1; i <= k; i++) { while (slot in used) slot++; used[slot] = 1
            printf "  <public type=\"%s\" name=\"%s\" id=\"0x7f%02x0000\" />\n", order[i], name[order[i]], slot }
          print "</resources>" }' "$TMP/R.txt" > "$PINS/values/public.xml"
  common+=(-S "$PINS")
fi

"$AAPT" package -f -m "${common[@]}" "${res[@]}" \
  --custom-package "$APP_PKG" --extra-packages "$extra" -J "$GEN" -F "$OUT/resources.ap_"
echo "aapt: $((${#res[@]} / 2)) AAR res dirs, R.java for $APP_PKG + $(tr ':' '\n' <<< "$extra" | grep -c .) extra packages"
