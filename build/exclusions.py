#!/usr/bin/env python3
"""Finds which files of src/main/java compile: compiles all but build/excluded.txt, adds each file
with an error to the list, and repeats until the rest compiles. Run after `mvn generate-sources`
(needs target/cp.txt from dependency:build-classpath). Keeps the comments that the list already has;
with --shrink it first tries again every listed file that has no reason of its own; with --out FILE it writes FILE instead."""
import fcntl, os, re, subprocess, sys, tempfile

LIST = 'build/excluded.txt'
def read():
    rows = {}
    for line in open(LIST):
        path, _, why = line.partition('#')
        if path.strip():
            rows[path.strip()] = why.strip()
    return rows

def sources():
    out = []
    for root in ('src/main/java', 'stubs/java', 'target/generated-sources/r'):
        for d, _, fs in os.walk(root):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return out

OUT = sys.argv[sys.argv.index('--out') + 1] if '--out' in sys.argv else LIST
lock = open('target/.prepare.lock', 'a')
fcntl.flock(lock, fcntl.LOCK_SH)
tmp = tempfile.mkdtemp()
rows = read()
if '--shrink' in sys.argv:
    rows = {p: why for p, why in rows.items() if why and why != 'does not compile yet'}
cp = 'target/classes:' + open('target/cp.txt').read().strip()
while True:
    todo = [s for s in sources() if os.path.relpath(s, 'src/main/java') not in rows]
    open(tmp + '/sources.txt', 'w').write('\n'.join(todo))
    r = subprocess.run(['javac', '-J-Xmx3g', '-d', tmp, '-cp', cp, '-sourcepath', '', '-implicit:none',
                        '-proc:none', '-nowarn', '-encoding', 'UTF-8', '-Xmaxerrs', '100000', '--release', '17', '@' + tmp + '/sources.txt'],
                       capture_output=True, text=True)
    bad = set()
    for m in re.finditer(r'^(\S+\.java):\d+: error:', r.stderr, re.M):
        bad.add(m.group(1))
    if r.returncode == 0 or not bad:
        print(r.stderr[-3000:] if r.returncode else 'compiles')
        break
    outside = [b for b in bad if not b.startswith('src/main/java/')]
    if outside:
        print('errors outside src/main/java:', outside, r.stderr[:5000]); break
    for b in bad:
        rows[os.path.relpath(b, 'src/main/java')] = rows.get(os.path.relpath(b, 'src/main/java'), '')
    print(len(todo), 'compiled,', len(bad), 'more left out', flush=True)
old = read()
with open(OUT, 'w') as f:
    for p in sorted(rows):
        why = rows[p] or old.get(p, '') or 'does not compile yet'
        f.write(f'{p}  # {why}\n')
import shutil; shutil.rmtree(tmp, ignore_errors=True)
print(len(rows), 'left out')
