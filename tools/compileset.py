#!/usr/bin/env python3
"""Build helper. Finds the largest set of source files that compile together, by dropping erroring files
until javac is clean; writes the rest as <exclude> entries into pom.xml between markers.
Usage: compileset.py [--write] [--keep-out FILE]  (run from the project root)"""
import os, re, subprocess, sys, collections
ROOTS = ['src/main/java', 'stubs']
root = os.getcwd()
if not os.path.exists('target/cp.txt'):
    subprocess.run(['mvn', '-B', '-q', 'dependency:build-classpath', '-Dmdep.outputFile=target/cp.txt'], check=True)
cp = open('target/cp.txt').read().strip()
files = []
for r in ROOTS:
    for d, _, fs in os.walk(r):
        for f in fs:
            if f.endswith('.java'):
                files.append(os.path.join(d, f))
cur = set(files)
out = 'target/compileset'
rnd = 0
reasons = collections.defaultdict(set)
while True:
    rnd += 1
    os.makedirs(out, exist_ok=True)
    with open(out + '.args', 'w') as a:
        a.write('\n'.join(sorted(cur)))
    p = subprocess.run(['javac', '-J-Xmx5g', '-nowarn', '-encoding', 'UTF-8', '-proc:full' if False else '-implicit:none',
                        '-d', out, '-cp', cp, '-sourcepath', '', '-Xmaxerrs', '1000000', '-XDshould-stop.ifError=FLOW',
                        '@' + out + '.args'], capture_output=True, text=True)
    if rnd == 1:
        open('target/round1-errors.txt', 'w').write(p.stderr)
    bad = set()
    last = None
    for line in p.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error: (.*)', line)
        if m:
            last = os.path.relpath(m.group(1), root)
            bad.add(last)
            pm = re.match(r'package (\S+) does not exist', m.group(2))
            if pm:
                reasons[last].add(pm.group(1) + '.*')
            elif 'cannot find symbol' not in m.group(2) and rnd == 1:
                reasons[last].add('(' + m.group(2)[:60] + ')')
            continue
        sm = re.match(r'^\s+symbol:\s+(?:class|interface|variable|method) (\S+)', line)
        if sm and last and len(reasons[last]) < 6:
            reasons[last].add(sm.group(1).split('(')[0])
    print('round', rnd, 'files', len(cur), 'erroring', len(bad), file=sys.stderr)
    if p.returncode == 0:
        break
    if not bad:
        print(p.stderr[-3000:], file=sys.stderr); sys.exit(1)
    cur -= bad
excluded = sorted(set(files) - cur)
print('compiling', len(cur), 'excluded', len(excluded), file=sys.stderr)
with open('target/reasons.tsv', 'w') as rf:
    for f in excluded:
        rf.write(f + '\t' + ', '.join(sorted(reasons[f], key=lambda x: (x.startswith('('), x))[:6]) + '\n')
if '--write' in sys.argv:
    # compress: whole directory excluded -> dir/*.java
    bydir = collections.defaultdict(list)
    for f in files: bydir[os.path.dirname(f)].append(f)
    exset = set(excluded)
    pats = []
    for f in excluded:
        for r in ROOTS:
            if f.startswith(r + '/'):
                rel = f[len(r) + 1:]
        d = os.path.dirname(f)
        if all(x in exset for x in bydir[d]):
            pat = os.path.dirname(rel) + '/*.java'
        else:
            pat = rel
        if not pats or pats[-1] != pat:
            if pat not in pats: pats.append(pat)
    pom = open('pom.xml').read()
    body = ''.join('            <exclude>%s</exclude>\n' % p for p in pats)
    pom = re.sub(r'(<!-- not-yet-compiling:begin -->\n).*?(\s*<!-- not-yet-compiling:end -->)',
                 lambda m: m.group(1) + body.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
