#!/usr/bin/env bash
# Build step run by Maven (generate-sources): Maven cannot put AARs on a class path and there is
# no Android Gradle plugin here, so this script
#  1. explodes each AAR's classes.jar and libs/*.jar into target/classes (test AARs: target/test-classes),
#  2. compiles src/main/res with the AARs' res against Debian's framework-res.apk with aapt v1 into R
#     (target/generated-sources/aapt) and target/resources.ap_,
#  3. writes the test_config.properties that Robolectric reads to find the manifest and resources.
# The AAR lists come from dependency:build-classpath (see pom.xml).
set -euo pipefail
base=$1
target=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar
rm -rf "$work" && mkdir -p "$work"

res_args=()
extra_packages=()
explode() { # $1 = list file, $2 = class folder
    [ -f "$1" ] || return 0
    mkdir -p "$2"
    while read -r aar; do
        [ -n "$aar" ] || continue
        dir=$work/$(basename "$aar" .aar)
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
        done
        [ "$2" = "$target/classes" ] || continue
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt v1 is older than these resources: patch the unpacked copies.
            find "$dir/res" -name '*.xml' -exec sed -i -E \
                -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
                -e 's#<attr[[:space:]]+format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
                -e 's#android:lStar#android_lStar#g' {} +
            if grep -rqs 'android_lStar' "$dir/res"; then
                mkdir -p "$dir/res/values"
                printf '<resources><attr name="android_lStar" format="float"/></resources>\n' > "$dir/res/values/lstar.xml"
            fi
            res_args+=(-S "$dir/res")
        fi
        package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        # androidx.recyclerview keeps its committed R.java (src/main/java/androidx/recyclerview).
        if [ -s "$dir/R.txt" ] && [ "$package" != androidx.recyclerview ]; then
            extra_packages+=("$package")
        fi
    done < <(tr ':' '\n' < "$1"; echo)
}
explode "$target/aars-main.txt" "$target/classes"
explode "$target/aars-test.txt" "$target/test-classes"

gen=$target/generated-sources/aapt
rm -rf "$gen" && mkdir -p "$gen"
# With aapt v1 the first -S wins and later ones are overlays: the app's res first, then the pins
# that keep the committed androidx.recyclerview.R ids, then the libraries in Maven order.
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$base/src/main/res" -S "$base/src/main/res-pins" "${res_args[@]}" \
    -J "$gen" --extra-packages "$(IFS=:; echo "${extra_packages[*]}")" \
    -F "$target/resources.ap_"

config=$target/generated-test-resources/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.fenrenex.quantum.quantummobildepo
EOF
