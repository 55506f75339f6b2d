#!/usr/bin/env bash
# Unpacks the AAR libraries (classes onto the class path, resources for aapt), makes the few
# library resources that Debian's aapt v1 rejects acceptable, and builds R and the resource apk.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
t=$base/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/merged-assets"
res_args=(); pkgs=()
for aar in "$t"/aars/*.aar; do
  name=$(basename "$aar" .aar); d=$t/aar/$name
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
    done
    if [ -d "$d/res" ]; then
      # folders for API 30 and up use attributes the API 29 framework lacks
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9])$' -exec rm -rf {} +
      find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v3[0-9]-.*' -exec rm -rf {} +
      find "$d/res" -name '*.xml' -exec perl -e '
        local $/; my (%m, %text);
        for my $f (@ARGV) { open my $h, "<", $f or die; $text{$f} = <$h>; close $h;
          while ($text{$f} =~ /<macro name="([^"]+)">([^<]*)<\/macro>/g) { $m{$1} = $2 } }
        for my $f (@ARGV) { $_ = $text{$f};
          s/\s*<macro name="[^"]+">[^<]*<\/macro>//g;
          s/\@macro\/([A-Za-z0-9_]+)/$m{$1}/g;
          s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
          s/<attr name="android:lStar"\s*\/>/<attr name="android_lStar" format="float"\/>/g;
          s/(<attr name="android:[A-Za-z]+") format="[^"]*"/$1/g;
          s/<attr format="[^"]*" (name="android:[A-Za-z]+")/<attr $1/g;
          s/<dimen name="([^"]+)">(-?[0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;
          s/="\@id\//="\@+id\//g if $f =~ m{/layout[^/]*/};
          s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{ my ($a,$b,$c)=($1,$2,$3); my %s; $b =~ s/(\s*<attr name="([^"]+)"[^>]*?(?:\/>|>.*?<\/attr>))/$s{$2}++ ? "" : $1/gse; "$a$b$c" }gse;
          if ($_ ne $text{$f}) { open my $h, ">", $f or die; print $h $_; close $h } }
      ' {} +
    fi
    touch "$d/.done"
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res_args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$t/merged-assets/"
  if [ -f "$d/AndroidManifest.xml" ] && [ -f "$d/classes.jar" ]; then
    p=$(perl -ne 'print $1 if /package="([^"]+)"/' "$d/AndroidManifest.xml")
    if [ -n "$p" ] && [ "$(unzip -p "$d/classes.jar" | grep -ac "${p//.//}/R\\$")" != 0 ]; then pkgs+=("$p"); fi
  fi
done
[ -d "$base/src/main/assets" ] && cp -r "$base/src/main/assets/." "$t/merged-assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S "$base/src/main/res" "${res_args[@]}" -A "$t/merged-assets" \
  --extra-packages "$extra" -J "$t/generated-sources/r" -F "$t/resources.ap_"
