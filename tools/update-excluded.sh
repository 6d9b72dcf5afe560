#!/usr/bin/env bash
# Recomputes excluded-sources.txt: compiles, adds every src/main/java file that fails to the list,
# regenerates DaggerAppComponent for the list (tools/gen-dagger.py), and repeats until the build
# compiles. Start it from a short list to bring files back in:
#   printf 'com/ixtevo/android/R$styleable.java\n' > /tmp/excl.txt
#   bash tools/update-excluded.sh /tmp/excl.txt /tmp/excl-build && cp /tmp/excl.txt excluded-sources.txt
set -u
L=$(realpath "$1"); B=$2; cd "$(dirname "$0")/.."
for i in $(seq 1 40); do
  python3 tools/gen-dagger.py "$L" > "$B.gen" 2>&1
  mvn -o -q -B compile -Dbuild.dir="$B" -Dexcluded.list="$L" > "$B.log" 2>&1 && { echo "round $i: compiles"; exit 0; }
  added=$(python3 - "$L" "$B" <<'PY'
import os, re, sys
L, B = sys.argv[1], sys.argv[2]
pat = re.compile(r'(?:file://)?' + re.escape(B) + r'/filtered-src/([^\s:]+\.(?:kt|java))')
bad = {m.group(1) for line in open(B + '.log', errors='replace') if 'ERROR' in line
       for m in [pat.search(line)] if m}
bad = {b for b in bad if os.path.exists('src/main/java/' + b)}
dagger = {b for b in bad if b.endswith('di/DaggerAppComponent.java')}
# the component is regenerated each round; it leaves only when nothing else fails
bad = (bad - dagger) or dagger
cur = {l.strip() for l in open(L) if l.strip()}
open(L, 'w').write('\n'.join(sorted(cur | bad)) + '\n')
print(len(bad - cur))
PY
)
  echo "round $i: $added more excluded"
  [ "$added" = 0 ] && { echo "stuck: see $B.log"; exit 1; }
done
