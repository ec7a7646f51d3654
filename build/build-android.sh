#!/usr/bin/env bash
# Debian's aapt (v1) over the app's res/ and every library AAR's res/ -> the app's R.java, target/app.ap_ and
# Robolectric's test_config.properties; then gen_r.py writes the R classes of the other packages.
# Needs: aapt and android-framework-res (Debian packages), python3, unzip.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; GEN=$T/generated-sources/r; LIBX=$T/aar-x
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $GEN; mkdir -p $GEN $T/test-classes/com/android/tools
resdirs=(); res_args=()
for d in $LIBX/*/; do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then resdirs+=("$d"); res_args+=(-S $T/aar-res/$(basename "$d")/res); fi
done
python3 build/fix_aar_res.py $T/aar-res "${resdirs[@]}"
aapt package -f -m --auto-add-overlay --non-constant-id --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" $([ -d src/main/assets ] && echo -A src/main/assets) \
  -I "$FRAMEWORK" -J $GEN --min-sdk-version 24 --target-sdk-version 34 \
  -F $T/app.ap_ --output-text-symbols $T
# aapt v1 wants attr as the first type; the app's tables have anim there: public.xml pins the two the other way
# round, and this trades them back in the .ap_, R.txt and R.java
python3 build/swap_attr_anim.py $T/app.ap_ $T/R.txt $GEN/com/drarivia/android/careview/R.java
python3 build/gen_r.py $GEN $T/r-packages.txt $LIBX
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$PWD/$T/app.ap_
P
