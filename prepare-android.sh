#!/usr/bin/env bash
# Android build steps that Maven has no plugin for. Maven copies the AARs to target/aar-main and
# target/aar-test; this unpacks their classes onto the class path (target/classes, target/test-classes),
# links the app's res and the AARs' res with Debian's aapt into R.java for every package
# (target/generated-sources/r) and target/resources.ap_, and tells Robolectric where they are.
set -eu
cd "$(dirname "$0")"
t=$PWD/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=(-S src/main/res)
pkgs=()
for kind in main test; do
  out=$t/classes
  [ $kind = test ] && out=$t/test-classes
  for aar in "$t/aar-$kind"/*.aar; do
    name=$(basename "$aar" .aar)
    [ $kind = test ] && [ -f "$t/aar-main/$name.aar" ] && continue
    d=$t/aar-x/$name
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
    done
    [ $kind = test ] && continue
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    if [ -d "$d/res" ]; then
      # aapt v1 reads <item type="id"/>, not <id/>, and API 29's framework has no android:lStar.
      grep -rl '<id name=' "$d/res" | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
      grep -rl 'android:lStar' "$d/res" | xargs -r sed -i -e '/<attr name="android:lStar"/d' -e 's/ android:lStar="[^"]*"//g'
      res+=(-S "$d/res")
    fi
  done
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, dropped above.
find "$t/generated-sources/r" -name R.java | xargs sed -i \
  's/^\( *\)public static final int ColorStateListItem_lStar = \([0-9]*\);/&\n\1public static final int ColorStateListItem_android_lStar = \2;/'
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=br.com.bradebex.cipe
PROPS
