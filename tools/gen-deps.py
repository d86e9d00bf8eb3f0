#!/usr/bin/env python3
"""Gradle-style resolution of an Android (AAR) dependency closure for Maven.

Why: Maven cannot resolve AndroidX/Material/Media3/Glide graphs by itself:
  * many POMs reference AAR-only artifacts without <type>aar</type> (Maven asks for .jar -> 404);
  * Gradle-published POMs pin siblings with hard ranges like [1.7.6] that conflict
    ("Could not resolve version conflict among ...");
  * Maven's nearest-wins would pick lower versions than Gradle's highest-wins.
So this walks the POMs itself (highest version wins, POM <dependencyManagement> entries act as
Gradle constraints), takes the type from each artifact's own <packaging>, and writes every
AAR of the closure as a direct dependency with <type>aar</type> and a *:* exclusion, plus the
JAR leaves (pinned at the highest version seen; Maven resolves their own jar sub-trees).

Input : a roots file, one `group:artifact:version` per line (`!` after the version = force it).
Output: rewrites the block between GENERATED-DEPS-BEGIN/END markers in pom.xml.
POMs are downloaded by Maven itself (one batch `mvn dependency:resolve` per round).

A roots line "-group:artifact" leaves that module out (a KMP wrapper whose Android form is listed).
usage: python3 tools/gen-deps.py android-deps.txt pom.xml [maven-local-repo]
"""
import os, re, subprocess, sys, tempfile
import xml.etree.ElementTree as ET

NS = '{http://maven.apache.org/POM/4.0.0}'
QUAL = {'alpha': -3, 'beta': -2, 'rc': -1}


def vkey(v):
    out = []
    for p in re.split(r'[.\-]', v):
        if p.isdigit():
            out.append((2, int(p), ''))
        else:
            m = re.match(r'^(alpha|beta|rc)(\d*)$', p.lower())
            out.append((0, QUAL[m.group(1)], str(int(m.group(2) or 0)).zfill(6)) if m else (1, 0, p.lower()))
    return out


def vcmp_gt(a, b):
    ka, kb = vkey(a), vkey(b)
    n = max(len(ka), len(kb))
    pad = (1, 0, '')
    ka += [pad] * (n - len(ka)); kb += [pad] * (n - len(kb))
    return ka > kb


def clean_version(v):
    v = v.strip()
    if v[:1] in '[(':  # ranges: [1.2.3] -> 1.2.3 ; [1.0,2.0) -> 1.0
        inner = v[1:-1].split(',')
        v = (inner[0] or inner[-1]).strip()
    return v


def pom_file(repo, g, a, v):
    return os.path.join(repo, *g.split('.'), a, v, f'{a}-{v}.pom')


class Pom:
    def __init__(self, repo, g, a, v):
        root = ET.parse(pom_file(repo, g, a, v)).getroot()
        t = lambda e, n: (e.findtext(NS + n) or '').strip()
        self.packaging = t(root, 'packaging') or 'jar'
        self.constraints, self.deps = [], []
        if self.packaging not in ('aar', 'pom'):
            return  # jar leaf: its sub-tree is left to Maven
        props = {'project.version': v, 'version': v, 'project.groupId': g, 'pom.version': v}
        pe = root.find(NS + 'properties')
        if pe is not None:
            for p in pe:
                props[p.tag.replace(NS, '')] = (p.text or '').strip()

        def interp(s):
            return re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)

        mgmt = {}
        for d in root.findall(f'{NS}dependencyManagement/{NS}dependencies/{NS}dependency'):
            if t(d, 'scope') == 'import':
                continue
            dg, da, dv = interp(t(d, 'groupId')), interp(t(d, 'artifactId')), clean_version(interp(t(d, 'version')))
            if dv:
                mgmt[(dg, da)] = dv
                self.constraints.append(((dg, da), dv))
        for d in root.findall(f'{NS}dependencies/{NS}dependency'):
            if t(d, 'scope') in ('test', 'provided', 'system', 'import') or t(d, 'optional') == 'true':
                continue
            dg, da = interp(t(d, 'groupId')), interp(t(d, 'artifactId'))
            dv = clean_version(interp(t(d, 'version'))) or mgmt.get((dg, da), '')
            if not dv or '${' in dv:
                sys.exit(f'gen-deps: cannot tell the version of {dg}:{da} in {g}:{a}:{v}')
            self.deps.append(((dg, da), dv))


def fetch_poms(repo, gavs, missing):
    """Let Maven download the POMs (no transitive deps, nothing but .pom files). POMs the
    repository does not serve (it may lack some versions) are added to `missing`."""
    gavs = set(gavs) - missing
    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    while gavs:
        deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>'
                       f'<type>pom</type>{excl}</dependency>\n' for g, a, v in sorted(gavs))
        with tempfile.TemporaryDirectory() as d:
            with open(os.path.join(d, 'pom.xml'), 'w') as f:
                f.write('<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion>'
                        '<groupId>gen</groupId><artifactId>gen</artifactId><version>1</version>'
                        f'<dependencies>{deps}</dependencies></project>')
            r = subprocess.run(['mvn', '-B', '-q', f'-Dmaven.repo.local={repo}', '-f', os.path.join(d, 'pom.xml'),
                                'dependency:resolve'], capture_output=True, text=True)
        if r.returncode == 0:
            return
        bad = {gav for gav in re.findall(r'([\w.\-]+):([\w.\-]+):pom:([\w.\-]+)', r.stdout + r.stderr) if gav in gavs}
        if not bad:
            sys.exit('gen-deps: Maven could not fetch some POMs:\n' + (r.stdout + r.stderr)[-3000:])
        missing |= bad
        gavs -= bad


def main():
    roots_file, pom_path = sys.argv[1], sys.argv[2]
    repo = sys.argv[3] if len(sys.argv) > 3 else os.path.expanduser('~/.m2/repository')
    roots, forced, ver, dropped = [], set(), {}, set()
    for line in open(roots_file):
        line = line.split('#')[0].strip()
        if not line:
            continue
        if line.startswith('-'):  # "-group:artifact": left out of the graph
            dropped.add(tuple(line[1:].split(':'))); continue
        g, a, v = line.split(':')
        if v.endswith('!'):
            v = v[:-1]; forced.add((g, a))
        roots.append((g, a)); ver[(g, a)] = v

    poms, missing = {}, set()
    for rnd in range(50):
        fetch_poms(repo, {(g, a, v) for (g, a), v in ver.items() if not os.path.exists(pom_file(repo, g, a, v))},
                   missing)
        changed, seen, stack, cons, unserved = False, [], list(roots), [], []

        def bump(ga, v):
            nonlocal changed
            if ga in forced:
                return
            if ga not in ver or vcmp_gt(v, ver[ga]):
                ver[ga] = v; changed = True

        while stack:
            ga = stack.pop()
            if ga in seen or ga in dropped:
                continue
            if not os.path.exists(pom_file(repo, *ga, ver[ga])):
                if (*ga, ver[ga]) not in missing:
                    changed = True  # fetched next round
                unserved.append(ga); continue
            seen.append(ga)
            key = (*ga, ver[ga])
            pom = poms.get(key) or poms.setdefault(key, Pom(repo, *key))
            if pom.packaging not in ('aar', 'pom'):
                continue  # jar leaf: Maven resolves its (jar-only) sub-tree itself
            cons += pom.constraints
            for dga, dv in pom.deps:
                bump(dga, dv); stack.append(dga)
        for (g, a), dv in cons:  # Gradle constraints only bump modules already in the graph
            for name in (a, a + '-android', a + '-jvm'):
                if (g, name) in seen:
                    bump((g, name), dv)
        for g, a in seen:  # KMP: keep X-android / X-jvm at the version of their root X
            for suffix in ('-android', '-jvm'):
                if a.endswith(suffix) and (g, a[:-len(suffix)]) in seen:
                    bump((g, a), ver[(g, a[:-len(suffix)])])
        if not changed:
            break
    else:
        sys.exit('gen-deps: no fixpoint')
    if unserved:
        sys.exit('gen-deps: the repository serves no POM for ' + ', '.join(sorted(f'{g}:{a}:{ver[(g, a)]}' for g, a in set(unserved)))
                 + '\n  add a served (higher) version of each to the roots file, e.g. group:artifact:version')

    excl = '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    lines = []
    for ga in sorted(seen):
        pom = poms[(*ga, ver[ga])]
        if pom.packaging == 'pom':
            continue
        typ = 'aar' if pom.packaging == 'aar' else 'jar'
        lines.append(f'    <dependency><groupId>{ga[0]}</groupId><artifactId>{ga[1]}</artifactId>'
                     f'<version>{ver[ga]}</version>' + (f'<type>aar</type>{excl}' if typ == 'aar' else '') +
                     '</dependency>')
    text = open(pom_path).read()
    begin, end = '<!-- GENERATED-DEPS-BEGIN', '<!-- GENERATED-DEPS-END -->'
    i, j = text.index(begin), text.index(end)
    i = text.index('\n', i) + 1
    j = text.rindex('\n', 0, j) + 1
    open(pom_path, 'w').write(text[:i] + '\n'.join(lines) + '\n' + text[j:])
    print(f'gen-deps: {len(lines)} dependencies ({sum("<type>aar" in l for l in lines)} AARs) written to {pom_path}')


if __name__ == '__main__':
    main()
