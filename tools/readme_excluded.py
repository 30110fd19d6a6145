#!/usr/bin/env python3
"""Rewrites the 'left out of the build' section of README.md from target/reasons.tsv."""
import collections, os, re, subprocess
rows = [l.rstrip('\n').split('\t') for l in open('target/reasons.tsv') if l.strip()]
first = set(subprocess.run(['git', 'ls-tree', '-r', '--name-only', 'f29447b'], capture_output=True,
                           text=True).stdout.split())
total = len([f for f in first if f.endswith('.java')])
ex = [r for r in rows if r[0] in first or r[0].replace('contextmenu', 'contextMenu') in first]
alljava = collections.Counter(os.path.dirname(os.path.join(d, f)) for d, _, fs in os.walk('src/main/java') for f in fs if f.endswith('.java'))
bydir = collections.defaultdict(list)
for r in rows:
    bydir[os.path.dirname(r[0])].append(r)
out = []
out.append('Of the first commit\'s %d Java files, %d compile and %d are still left out of the build '
           '(the `<excludes>` of `pom.xml`). Each is left out because it uses a class or member that '
           'is still missing, or a file that is itself left out; the names after each entry are '
           'the symbols the compiler could not find there.\n' % (total, total - len(ex), len(ex)))
for d in sorted(bydir):
    rs = bydir[d]
    d2 = d.replace('src/main/java/', '')
    if len(rs) == alljava.get(d, -1) and len(rs) > 1:
        names = collections.Counter(n for r in rs for n in r[1].split(', ') if n)
        out.append('- `%s/` (all %d files): %s' % (d2, len(rs), ', '.join(n for n, _ in names.most_common(8))))
    else:
        for r in rs:
            out.append('- `%s`: %s' % (r[0].replace('src/main/java/', ''), r[1] or 'uses a left-out file'))
readme = open('README.md').read()
readme = re.sub(r'(<!-- left-out:begin -->\n).*?(<!-- left-out:end -->)',
                lambda m: m.group(1) + '\n'.join(out) + '\n' + m.group(2), readme, flags=re.S)
open('README.md', 'w').write(readme)
print(total, len(ex))
