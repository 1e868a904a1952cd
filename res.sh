# Unpacks the AARs (copied to target/aars by maven-dependency-plugin) onto the class path and
# builds the resources with Debian's aapt into R classes and target/resources.ap_ for Robolectric.
set -e
T=${1:-target}; mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
S=""; P="com.briberen.generalibrary:com.briberen.ijkplaylib"
for a in $T/aars/*.aar; do n=$(basename $a .aar); d=$T/aars/$n; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  for j in $d/classes.jar $d/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d $T/classes -x "META-INF/*" || [ $? -le 11 ]; fi; done
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then S="$S -S $d/res"; pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); P="$P:$pk"; fi
done
A=""; [ -d src/main/assets ] && A="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S $A -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$P"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.tornerex.pingchang\n' "$PWD/src/main/AndroidManifest.xml" "$(cd $T && pwd)/resources.ap_" > $T/test-classes/com/android/tools/test_config.properties
# The hosts setting for the tests' JVM: stubs/hosts as it is for the default build dir; another build dir (a second build
# running at the same time) gets its own loopback address, so that two backend stand-ins don't share ports.
IP=127.0.0.1; [ "$(cd $T && pwd)" = "$PWD/target" ] || IP=127.0.$(( $(echo "$T" | cksum | cut -d' ' -f1) % 200 + 20 )).1
sed "s/^127\.0\.0\.1/$IP/" stubs/hosts > $T/hosts
