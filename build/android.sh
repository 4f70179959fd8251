#!/usr/bin/env bash
# Run by Maven in an app's folder, after the AARs are copied to target/aars. Maven puts no AAR on
# a class path, so each AAR's classes.jar is unpacked into target/classes; then Debian's aapt makes
# R (the app's and the three support packages that read one) and target/resources.ap_ from the
# app's resources, the resources both apps share (common/res) and the support libraries' own.
set -euo pipefail
top=$PWD
aars=target/aars
mkdir -p target/classes target/generated-sources/r
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$top/$aar")
    if [ -f "$dir/classes.jar" ]; then
        (cd target/classes && jar xf "$top/$dir/classes.jar")
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -S src/main/res -S ../common/res \
    -S "$aars/com.android.support.appcompat-v7-28.0.0/res" \
    -S "$aars/com.android.support.support-compat-28.0.0/res" \
    -S "$aars/com.android.support.coordinatorlayout-28.0.0/res" \
    --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J target/generated-sources/r -F target/resources.ap_
