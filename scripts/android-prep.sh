#!/bin/bash
# Puts the support AARs' classes on the class paths and makes R and the resource package with aapt.
# Called by Maven (exec-maven-plugin, generate-sources): android-prep.sh <target dir> <framework-res.apk>
set -e
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")/.." && pwd)"
res_args=(); packages=""
for scope in main test; do
  out="$target/classes"; [ "$scope" = test ] && out="$target/test-classes"
  mkdir -p "$out"
  for aar in "$target/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$scope" = test ] && [ -e "$target/aars/main/$(basename "$aar")" ] && continue
    dir="$target/aars/$scope/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
      done
    fi
    if [ "$scope" = main ] && [ -d "$dir/res" ]; then
      res_args+=(-S "$dir/res")
      if [ -s "$dir/R.txt" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
        packages="$packages:$pkg"
      fi
    fi
  done
done
mkdir -p "$target/generated-sources/r"
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I "$framework" --extra-packages "com.lordavia.luxmeter:com.facebook${packages}" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
