#!/bin/bash
# Builds the native stand-ins (C with JNI) into the directory given: libllc, libc++_shared,
# libcube_merge and libtechorfilter. A library is rebuilt only when one of its sources is newer.
set -euo pipefail
out=${1:?usage: build.sh <output dir>}
src=$(cd "$(dirname "$0")" && pwd)
jdk=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
build() {
  local lib=$out/lib$1.so; shift
  local newer=0
  for f in "$@" "$src/exif.h" "$src/bitmap.h" "$src/build.sh"; do [ "$f" -nt "$lib" ] && newer=1; done
  [ -f "$lib" ] && [ $newer = 0 ] && return
  gcc -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" -o "$lib.tmp" "$@" -lm
  mv "$lib.tmp" "$lib"
}
build llc "$src/llc.c" "$src/exif.c"
build c++_shared "$src/cxx_shared.c"
build cube_merge "$src/cube_merge.c"
build techorfilter "$src/techorfilter.c" "$src/exif.c"
