#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs, makes R and the resources file with
# Debian's aapt, writes Robolectric's test config and the certificate of the servers' stand-in.
set -e
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/aar/x
res=() packages=com.jwenfeng.library
for aar in $T/aar/test/*.aar; do
    name=$(basename $aar .aar)
    out=$T/classes
    [ -f $T/aar/main/$name.aar ] || out=$T/test-classes
    rm -rf $T/aar/x/$name && unzip -qo $aar -d $T/aar/x/$name
    for jar in $T/aar/x/$name/classes.jar $T/aar/x/$name/libs/*.jar; do
        [ -f $jar ] && unzip -qo $jar -d $out
    done
    [ $out = $T/classes ] || continue
    if [ -d $T/aar/x/$name/res ]; then
        # aapt v1 reads ids in the older form only
        grep -rl '<id name=' $T/aar/x/$name/res | xargs -r sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g'
        res+=(-S $T/aar/x/$name/res)
    fi
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/x/$name/AndroidManifest.xml | head -1)
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages $packages -J $T/generated-sources/r -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.qiamid.dianjing.xiao
EOF
[ -f $T/stubs.jks ] || keytool -genkeypair -keystore $T/stubs.jks -storepass changeit -keypass changeit \
    -alias stubs -keyalg RSA -validity 3650 -dname CN=apis.zhanqi.com -ext SAN=dns:apis.zhanqi.com
