#!/usr/bin/env python3
"""Writes the pom's left-out block: compiles src/main/java and stubs/android with javac, drops the
files with errors until none is left, and leaves out just those (the FOR-GOOD block stays out too).
Usage, from the project's root after `mvn -q generate-sources`: python3 tools/leftout.py [--write]"""
import os, re, subprocess, sys
tmp = subprocess.run(['mktemp', '-d'], capture_output=True, text=True).stdout.strip()
subprocess.run(['mvn', '-q', 'dependency:build-classpath', '-Dmdep.includeScope=compile', '-Dmdep.outputFile=' + tmp + '/cp'], check=True)
cp = open(tmp + '/cp').read().strip() + ':target/aar-classes'
bases = ['src/main/java', 'stubs/android']
def walk(b): return sorted(os.path.relpath(os.path.join(d, f), b) for d, _, fs in os.walk(b) for f in fs if f.endswith('.java')) if os.path.isdir(b) else []
allf = {b: walk(b) for b in bases}
rfiles = [os.path.join(d, f) for d, _, fs in os.walk('target/generated-sources/r') for f in fs]
forgood = re.findall(r'<exclude>(.*?)</exclude>', re.search(r'FOR-GOOD-BEGIN(.*?)FOR-GOOD-END', open('pom.xml').read(), re.S).group(1))
keep = {(b, f) for b in bases for f in allf[b] if f not in forgood}
rnd = 0
while True:
    rnd += 1
    with open(tmp + '/src.txt', 'w') as fh:
        for b, f in sorted(keep): fh.write(os.path.join(b, f) + '\n')
        for p in rfiles: fh.write(p + '\n')
    subprocess.run(['rm', '-rf', tmp + '/out']); os.makedirs(tmp + '/out')
    r = subprocess.run(['javac', '-nowarn', '-Xmaxerrs', '100000', '-proc:none', '-encoding', 'UTF-8', '--release', '17',
                        '-d', tmp + '/out', '-cp', cp, '@' + tmp + '/src.txt'], capture_output=True, text=True)
    bad = set()
    for line in r.stderr.splitlines():
        m = re.match(r'(\S+\.java):\d+: error', line)
        if not m: continue
        p = m.group(1)
        for b in bases:
            if p.startswith(b + '/'): bad.add((b, os.path.relpath(p, b))); break
        else:
            print(r.stderr[:3000], file=sys.stderr); sys.exit('errors outside the sources: ' + p)
    print(f'round {rnd}: {len(keep)} kept, {len(bad)} with errors', file=sys.stderr)
    if not bad: break
    keep -= bad
subprocess.run(['rm', '-rf', tmp])
pats = []
for b in bases:
    left = set(allf[b]) - {f for bb, f in keep if bb == b} - set(forgood)
    covered = set()
    for f in sorted(left):
        if f in covered: continue
        parts = f.split('/')[:-1]
        for i in range(1, len(parts) + 1):
            d = '/'.join(parts[:i]); under = [x for x in allf[b] if x.startswith(d + '/')]
            if all(x in left for x in under) and not any(x.startswith(d + '/') for bb in bases if bb != b for x in allf[bb]):
                pats.append(d + '/**'); covered.update(under); break
        else:
            pats.append(f); covered.add(f)
kept_src = sum(1 for b, f in keep if b == 'src/main/java')
print(f'compiled {kept_src} of {len(allf["src/main/java"])} files of src/main/java; {len(pats)} patterns', file=sys.stderr)
if '--write' in sys.argv:
    pom = open('pom.xml').read()
    block = ''.join(f'            <exclude>{p}</exclude>\n' for p in sorted(pats))
    pom = re.sub(r'(<!-- LEFT-OUT-BEGIN -->\n).*?(\s*<!-- LEFT-OUT-END -->)', lambda m: m.group(1) + block.rstrip('\n') + m.group(2), pom, flags=re.S)
    open('pom.xml', 'w').write(pom)
