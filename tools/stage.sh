#!/usr/bin/env bash
# Staged bring-up: copies the files named in the stage lists (paths or bash globs relative to the
# project root, under src/main/java/ or stubs/; '#' starts a comment) into <target>/staged-src,
# which is the only source root the compilers see. Once every file compiles, this step goes.
# usage: stage.sh <project root> <out dir> <list file>...
set -euo pipefail
shopt -s globstar nullglob
root=$1 out=$2; shift 2
rm -rf "$out"; mkdir -p "$out"
cd "$root"
for list in "$@"; do
  [ -f "$list" ] || continue
  sed 's/#.*//' "$list" | while read -r pattern; do
    [ -n "$pattern" ] || continue
    for f in $pattern; do
      [ -f "$f" ] || continue
      rel=${f#src/main/java/}; rel=${rel#stubs/}
      mkdir -p "$out/$(dirname "$rel")"; cp "$f" "$out/$rel"
    done
  done
done
