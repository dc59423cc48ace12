#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin wrote
# target/aars-main.txt (compile-scope AARs) and target/aars-test.txt (all AARs, Maven order).
# Unpacks each AAR into target/aars/, puts its classes.jar (and libs/*.jar) into target/classes
# (compile scope) or target/test-classes (test only), links the app's and the AARs' resources
# with aapt2 into target/app.ap_, pins the ids of the first commit's R$*.java files and checks
# them in the result, and writes one R.java per package into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")"
T=target FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt2 >/dev/null || [ ! -f $FW ]; then      # a new machine (root): install
  apt-get update -qq && DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res >/dev/null
fi
sanitize() {  # library res only: what Debian's aapt2 (API 29) can't read
  find "$1" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
  find "$1" -path '*/values*' -name '*.xml' -exec sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>#<attr name="android_lStar" format="float"/>#g' \
    -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
  find "$1" -path '*/layout*' -name '*.xml' -exec sed -i -E 's#="@id/#="@+id/#g' {} +
}
MAIN=$(tr ':' '\n' < $T/aars-main.txt | grep '\.aar$' || true)
RES=() ASSETS=() PKGS=(${EXTRA_R_PACKAGES//:/ })
[ -d src/main/assets ] && ASSETS+=(-A src/main/assets)
for aar in $(tr ':' '\n' < $T/aars-test.txt | grep '\.aar$'); do
  d=$T/aars/$(basename "$aar" .aar)
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    [ -d "$d/res" ] && sanitize "$d/res"; touch "$d/.done"
  fi
  if grep -qxF "$aar" <<<"$MAIN"; then dest=$T/classes; else dest=$T/test-classes; fi
  mkdir -p $dest
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ ! -f "$j" ] || unzip -q -o "$j" -d $dest
  done
  PKGS+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1))
  [ ! -d "$d/res" ] || RES+=("$d/res")
  [ ! -d "$d/assets" ] || ASSETS+=(-A "$d/assets")
done
rm -f $T/classes/module-info.class $T/test-classes/module-info.class
rm -rf $T/r-new $T/flat $T/pins; mkdir -p $T/r-new $T/generated-sources/r $T/flat
python3 r-pins.py make $T/pins
LINK=()   # -R overlays: the last wins, so the libraries go in reverse order, the app last
for ((k=${#RES[@]}-1; k>=0; k--)); do
  aapt2 compile --dir "${RES[$k]}" -o $T/flat/lib$k.zip; LINK+=(-R $T/flat/lib$k.zip)
done
aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 compile --dir $T/pins -o $T/flat/pins.zip
aapt2 link -o $T/app.ap_ --manifest src/main/AndroidManifest.xml -I $FW --auto-add-overlay \
  "${LINK[@]}" -R $T/flat/app.zip -R $T/flat/pins.zip "${ASSETS[@]}" \
  --java $T/r-new --output-text-symbols $T/R.txt
python3 r-pins.py check $T/R.txt
# one R per package, the same body (what --extra-packages does)
APP=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u); do
  [ "$p" = "$APP" ] && continue; mkdir -p $T/r-new/${p//.//}
  sed "s/^package $APP;/package $p;/" $T/r-new/${APP//.//}/R.java > $T/r-new/${p//.//}/R.java
done
# copy changed R.java only: unchanged timestamps spare javac a full recompile
R=$T/generated-sources/r
for f in $(cd $T/r-new && find . -name R.java); do
  cmp -s $T/r-new/$f $R/$f || { mkdir -p $(dirname $R/$f); cp $T/r-new/$f $R/$f; }
done
for f in $(cd $R && find . -name R.java); do [ -f $T/r-new/$f ] || rm -f $R/$f; done
echo "build-res.sh: $(find $R -name R.java | wc -l) R.java, $T/app.ap_ $(stat -c %s $T/app.ap_) bytes"
