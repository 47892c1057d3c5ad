#!/bin/sh
# Called by exec-maven-plugin (generate-sources) from the project dir, after
# maven-dependency-plugin copied the Android libraries to target/aar (+ target/aar-test).
set -eu
T=target
FW=/usr/share/android-framework-res/framework-res.apk   # Debian package android-framework-res
X="-x META-INF/MANIFEST.MF META-INF/*.SF META-INF/*.RSA META-INF/*.DSA META-INF/versions/* module-info.class"
mkdir -p $T/classes $T/test-classes $T/generated-sources/aapt $T/aar-x $T/aapt-r

# 1. library code on the classpath: jars and the classes.jar (+ libs/*.jar) of AARs
#    are unpacked into target/classes (test-only ones into target/test-classes)
unpack() {  # $1 = jar|aar, $2 = output dir
  case "$1" in
    *.jar) unzip -qo "$1" -d "$2" $X ;;
    *.aar) d=$T/aar-x/$(basename "$1" .aar); rm -rf "$d"; unzip -qo "$1" -d "$d"
           for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2" $X; done; true ;;
  esac
}
# done once per target/ (a stamp file marks it): later builds reuse the unpacked and patched libraries
NEW=1; [ -f $T/aar-x/.prepared ] && NEW=0
if [ $NEW = 1 ]; then
  for f in $T/aar/*;      do unpack "$f" $T/classes 2>/dev/null; done
  for f in $T/aar-test/*; do unpack "$f" $T/test-classes 2>/dev/null; done
fi

# 2. R.java for the app and (same ids) for every AAR package via --extra-packages; resource apk for Robolectric
#    aapt v1 (Debian, framework-res = API 29) cannot read everything aapt2-era AARs ship:
#    - <id name=../> tags -> <item type="id" ../>; format= dropped on android:translationX/Y/Z (constraintlayout)
#    - the API-31 android:lStar styleable entry (core) -> local attr "android_lStar": same R field name
#      ColorStateListItem_android_lStar (core/material code reads it -> NoSuchFieldError if dropped), never set in XML
#    - <macro name="X">V</macro> (material) is a named alias: every @macro/X is replaced by V, then the tags are dropped
#    - <dimen>NN%</dimen> (fraction dimen, material) -> <item type="dimen" format="fraction">
#    - "@id/X" forward references in layouts (material) -> "@+id/X"
#    - res dirs for API 30+ (-v30..-v99) reference newer framework resources -> removed
RES="-S src/main/res"; PKGS=""
for d in $T/aar-x/*/; do
  case "$d" in */monitor-*) continue;; esac
  if [ -d "$d/res" ] && [ $NEW = 1 ]; then
    find "$d/res" -maxdepth 1 -type d -regex '.*-v\([3-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
    v="$d/res/values/values.xml"
    if [ -f "$v" ]; then
      sed -n 's#^ *<macro name="\([^"]*\)">\([^<]*\)</macro>.*#s|@macro/\1\\b|\2|g#p' "$v" > $T/macros.sed
      grep -rl '@macro/' "$d/res" | xargs -r sed -i -f $T/macros.sed
      sed -i -e 's#<id name="\([^"]*\)"[ ]*/>#<item type="id" name="\1"/>#g' \
        -e '/<macro /d' -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' -e 's#<attr format="dimension" name="android:translation#<attr name="android:translation#' \
        -e 's#<dimen name="\([^"]*\)">\([0-9.]*%\)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#' "$v"
    fi
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
  [ -d "$d/res" ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS${PKGS:+:}$p"
done
touch $T/aar-x/.prepared
# bundled help pages etc. (src/main/assets), and PROJ's database from Debian (proj-data) as the "proj8" asset
# folder and GDAL's data files (gdal-data; OZI .map datums) as the "gdal" one, which the app copies into its GDAL/PROJ
# defs folder at start
mkdir -p $T/assets/proj8 $T/assets/gdal
cp -ru /usr/share/gdal/. $T/assets/gdal/
[ -d src/main/assets ] && cp -ru src/main/assets/. $T/assets/
cp -u /usr/share/proj/proj.db $T/assets/proj8/
ASSETS="-A $T/assets"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml $RES $ASSETS -I $FW \
  -J $T/aapt-r --extra-packages "$PKGS" -F $T/resources.ap_
# the app's R is a source; the libraries' R classes (same ids, 100+ files) are compiled here once per change of R
APP_R=com/miberen/northamerica/free/R.java
if ! cmp -s $T/aapt-r/$APP_R $T/generated-sources/aapt/$APP_R; then
  javac -nowarn -d $T/classes $(find $T/aapt-r -name R.java ! -path "*/$APP_R")
  mkdir -p $(dirname $T/generated-sources/aapt/$APP_R); cp $T/aapt-r/$APP_R $T/generated-sources/aapt/$APP_R
fi

# 3. Compose compiler plugin for kotlin-maven-plugin: it runs the UNSHADED kotlin-compiler, but Central only serves
#    kotlin-compose-compiler-plugin-embeddable (refers to org.jetbrains.kotlin.com.intellij.*) -> rename those
#    class references back to com.intellij.* in the constant pools (pom passes the result with -Xplugin=)
[ -f $T/kotlin-plugins/compose-compiler-plugin.jar ] || python3 - $T/kotlin-plugins/kotlin-compose-compiler-plugin-embeddable.jar $T/kotlin-plugins/compose-compiler-plugin.jar <<'PY'
import struct, sys, zipfile
A, B = (b'org/jetbrains/kotlin/com/intellij/', b'org.jetbrains.kotlin.com.intellij.'), (b'com/intellij/', b'com.intellij.')
SIZE = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
def unshade(c):
    out, i, k, n = [c[:10]], 10, 1, struct.unpack('>H', c[8:10])[0]
    while k < n:                                   # walk the constant pool, rewrite CONSTANT_Utf8 entries
        t = c[i]
        if t == 1:
            l = struct.unpack('>H', c[i+1:i+3])[0]; u = c[i+3:i+3+l]
            for a, b in zip(A, B): u = u.replace(a, b)
            out.append(b'\x01' + struct.pack('>H', len(u)) + u); i += 3 + l
        else:
            out.append(c[i:i+1+SIZE[t]]); i += 1 + SIZE[t]
        k += 2 if t in (5, 6) else 1
    return b''.join(out + [c[i:]])
with zipfile.ZipFile(sys.argv[1]) as zi, zipfile.ZipFile(sys.argv[2], 'w', zipfile.ZIP_DEFLATED) as zo:
    for e in zi.infolist():
        d = zi.read(e)
        zo.writestr(e, unshade(d) if e.filename.endswith('.class') else d)
PY

# 4. tell Robolectric where manifest + binary resources are
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.miberen.northamerica.free
P

# 5. the app's JNI glue (src/main/c) against Debian's GDAL and PROJ -> target/native
sh src/main/c/build.sh
