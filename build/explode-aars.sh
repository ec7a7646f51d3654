#!/usr/bin/env bash
# explode-aars.sh AAR_DIR X_DIR CLASSES_DIR: unzip every AAR_DIR/*.aar into X_DIR/<name>/ and its classes.jar
# (and libs/*.jar) into X_DIR/<name>/classes-x/, once; then lay CLASSES_DIR anew from those (hard links), so
# that no class compiled by an earlier build stays behind. Needs unzip.
set -euo pipefail
A=$1; X=$2; C=$3; mkdir -p "$X"
n=0
rm -rf "$C"; mkdir -p "$C"
# the compiler's record of the classes it wrote last time is stale now: left in place, it would delete those that
# an AAR now brings under the same name (a stand-in's class, once the real library replaces it)
rm -rf "$(dirname "$C")/maven-status"
for aar in "$A"/*.aar; do
  [ -e "$aar" ] || continue
  d="$X/$(basename "$aar" .aar)"
  if [ ! -d "$d/classes-x" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; unzip -qo "$aar" -d "$d"; mkdir -p "$d/classes-x"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$d/classes-x"; done
  fi
  cp -alf "$d/classes-x/." "$C/"
  n=$((n+1))
done
echo "explode-aars: $n AARs -> $C"
