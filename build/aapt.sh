#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes onto the classpath) and makes every R and the
# resource apk with Debian's aapt in one call. Run by the pom at generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/classes $t/test-classes $t/generated-sources/r
res=() packages=()
unpack() { # aar, folder its classes go to
    local dir=$t/aar/$(basename "$1" .aar)
    unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$2" -x 'META-INF/*'
    done
    [ -s "$dir/R.txt" ] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
    # support-compat's attributes clash with androidx.core's; its R is still made
    [ -d "$dir/res" ] && [[ $1 != *support-compat* ]] && res+=(-S "$dir/res")
    return 0
}
for aar in $t/aar-main/*.aar; do unpack "$aar" $t/classes; done
for aar in $t/aar-test/*.aar; do [ -f $t/aar-main/$(basename "$aar") ] || unpack "$aar" $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
    --extra-packages "com.dallevio.mainmenu$(printf ':%s' "${packages[@]}")" \
    -J $t/generated-sources/r -F $t/resources.ap_
