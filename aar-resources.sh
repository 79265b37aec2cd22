#!/usr/bin/env bash
# Called by pom.xml in generate-sources: unpacks each AAR that Maven copied to target/aar-files
# (classes.jar into target/classes; the test ones in target/test-aar-files into target/test-classes)
# and has aapt write R for the app, com.dorronor.waimaibiz and each library package, and the resource table.
set -e
base=$1; cd "$2"
rm -rf aar r && mkdir -p aar r classes test-classes
res=""; pkgs="com.dorronor.waimaibiz"
for f in test-aar-files/*.aar; do unzip -p "$f" classes.jar > aar/test.jar; unzip -qo aar/test.jar -d test-classes; done
for f in aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "aar/$n"; unzip -qo "$f" -d "aar/$n"
  unzip -qo "aar/$n/classes.jar" -d classes
  if [ -d "aar/$n/res" ]; then res="$res -S aar/$n/res"; fi
  pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "aar/$n/AndroidManifest.xml" | head -1)"
done
aapt package -f -m -J r -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" $res \
  --auto-add-overlay --extra-packages "$pkgs" -I /usr/share/android-framework-res/framework-res.apk -F resources.ap_
