#!/bin/bash
# Prepares what Maven cannot: unpacks the AARs' classes onto the class path, links every resource
# with Debian's aapt2 (R classes and the resource package that Robolectric loads), builds the native
# stand-ins in stubs/native, and turns build/excluded.txt into the compiler's exclusion list.
set -euo pipefail
T=${1:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T; exec 9>$T/.prepare.lock; flock 9
mkdir -p $T/classes $T/test-libs/com/android/tools $T/aar-res $T/generated-sources/r $T/native

# 1. AAR classes (androidx.test:monitor is Robolectric's, so it goes to the test class path only)
packages=()
compiled=()
mkdir -p $T/aapt2
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dest=$T/classes; case $name in monitor-*) dest=$T/test-libs;; esac
  if [ ! -f "$T/aar-res/$name.stamp" ]; then
    tmp=$T/aar-res/$name.tmp; rm -rf "$tmp"; mkdir -p "$tmp"
    unzip -q -o "$aar" -d "$tmp"
    [ -f "$tmp/classes.jar" ] && unzip -q -o "$tmp/classes.jar" -d "$dest" -x 'META-INF/*'
    for j in "$tmp"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/*'; done
    rm -rf "$T/aar-res/$name"; mkdir -p "$T/aar-res/$name"
    [ -d "$tmp/res" ] && cp -r "$tmp/res" "$T/aar-res/$name/res"
    cp "$tmp/AndroidManifest.xml" "$T/aar-res/$name/"
    rm -rf "$tmp"
    if [ -d "$T/aar-res/$name/res" ]; then
      # the three rewrites that Debian's aapt needs
      find "$T/aar-res/$name/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[A-Za-z]+")\s+format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[A-Za-z]+")#<attr \1#g'
      if [ -d "$T/aar-res/$name/res/layout" ]; then
        find "$T/aar-res/$name/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
      fi
    fi
    touch "$T/aar-res/$name.stamp"
  fi
  if [ -d "$T/aar-res/$name/res" ] && [ -n "$(ls -A "$T/aar-res/$name/res")" ]; then
    # a library's resources are compiled once, again only when the AAR was unpacked anew
    z=$T/aapt2/$name.zip
    if [ ! -f "$z" ] || [ "$T/aar-res/$name.stamp" -nt "$z" ]; then
      aapt2 compile --dir "$T/aar-res/$name/res" -o "$z" 2>/dev/null
    fi
    compiled+=("$z")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$T/aar-res/$name/AndroidManifest.xml" | head -1)")
  fi
done

# 2. resources: R for the app and for each library, and the resource package
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
# aapt2: lays the types out in its own order (anim 0x01 ... attr 0x04 ... string 0x14), which the
# numbers in the code and res/values/public.xml follow; aapt 1 insists on attr first and knows no
# res/navigation
rm -f $T/aapt2/app.zip; aapt2 compile --dir src/main/res -o $T/aapt2/app.zip
aapt2 link --auto-add-overlay --no-version-vectors -I $FW --manifest src/main/AndroidManifest.xml \
  "${assets[@]}" --extra-packages "$extra" --java $T/generated-sources/r -o $T/resources.ap_ \
  "${compiled[@]}" $T/aapt2/app.zip 2> >(grep -v ': warn: ' >&2)
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
# javac inlines R's numbers and recompiles only changed sources: when R changes, drop the app's classes
sum=$(cat $T/generated-sources/r/com/zennolor/jp/lumixlab/R.java | md5sum)
if [ "$sum" != "$(cat $T/r.md5 2>/dev/null)" ]; then
  for d in src/main/java stubs/java; do
    (cd $d && find . -name '*.java') | sed 's/\.java$//' | while read f; do rm -f "$T/classes/$f.class" "$T/classes/$f"\$*.class; done
  done
  echo "$sum" > $T/r.md5
fi
cat > $T/test-libs/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(realpath $T/resources.ap_)
android_merged_manifest=$(realpath $T/AndroidManifest.xml)
android_custom_package=com.zennolor.jp.lumixlab
PROPS

# 3. native stand-ins
if [ -f stubs/native/build.sh ]; then bash stubs/native/build.sh $T/native; fi

# 4. files still left out of the build (build/excluded.txt: a path a line, '#' starts a comment)
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "${EXCLUDED_LIST:-build/excluded.txt}" > $T/excludes.txt
