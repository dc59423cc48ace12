#!/usr/bin/env python3
"""Finds the first-commit files that can't compile yet, and keeps the build's exclude list closed.

  python3 left-out.py   (after `mvn generate-sources`)

javac pulls a left-out file back in when an included file names it, so the set that is left
out must be closed under references. This compiles src/main/java and stubs/java against the
libraries alone (-implicit:none, no source path), drops every file that fails, and repeats until
the rest compiles. It then writes the list between the LEFT-OUT markers of pom.xml and
README.md, each file under the missing class, package or member that keeps it out.
"""
import collections
import os
import pathlib
import re
import subprocess
import sys
import tempfile

ROOT = pathlib.Path(__file__).resolve().parent
SRC = ROOT / 'src/main/java'
ERROR = re.compile(r'^(/\S+\.java):\d+: error: (.*)$')


def classpath():
    jars = [p for p in (ROOT / 'target/cp.txt').read_text().strip().split(':') if not p.endswith('.aar')]
    jars += sorted(str(p) for p in (ROOT / 'target/aars').glob('*/classes.jar'))
    jars += sorted(str(p) for p in (ROOT / 'target/aars').glob('*/libs/*.jar'))
    return ':'.join(jars)


def compile_errors(files, cp):
    with tempfile.TemporaryDirectory() as out, tempfile.NamedTemporaryFile('w', suffix='.txt') as lst:
        lst.write('\n'.join(files))
        lst.flush()
        run = subprocess.run(['javac', '-nowarn', '-XDshould-stop.ifError=FLOW', '-proc:none', '-implicit:none', '-encoding', 'UTF-8',
                              '-Xmaxerrs', '1000000', '--release', '17', '-cp', cp, '-d', out, '@' + lst.name],
                             capture_output=True, text=True)
    errors = collections.defaultdict(list)
    lines = run.stderr.splitlines()
    for i, line in enumerate(lines):
        m = ERROR.match(line)
        if m:
            detail = ' '.join(l.strip() for l in lines[i + 1:i + 5] if l.strip().startswith(('symbol:', 'location:')))
            errors[m.group(1)].append(m.group(2) + ' ' + detail)
    if run.returncode and not errors:
        sys.exit(run.stderr)
    return errors


def cause(messages):
    """The first missing package, class or member named in a file's errors."""
    for msg in messages:
        m = re.search(r'package ([\w.]+) does not exist', msg)
        if m:
            return 'package ' + m.group(1)
        m = re.search(r'symbol: +class (\w+) location: +(?:package|class|interface) ([\w.]+)', msg)
        if m:
            return 'class ' + m.group(2) + '.' + m.group(1)
        m = re.search(r'symbol: +(?:class|variable) (\w+) *$', msg)
        if m:
            return 'class ' + m.group(1)
    for msg in messages:
        m = re.search(r'symbol: +(\w+) ([^ ]+) location: +(?:\w+ )*([\w.<>]+)', msg)
        if m:
            return f'{m.group(1)} {m.group(3)}.{m.group(2)}'
    return messages[0].split('  ')[0]


def main():
    generated = [str(p) for p in (ROOT / 'target/generated-sources/r').glob('**/R.java')]
    sources = sorted(str(p) for p in list(SRC.glob('**/*.java')) + list((ROOT / 'stubs/java').glob('**/*.java'))
                     if not p.name.startswith('R$'))
    cp = classpath()
    left, why = [], {}
    rest = list(sources)
    while True:
        errors = compile_errors(rest + generated, cp)
        bad = [f for f in rest if f in errors]
        if not bad:
            break
        for f in bad:
            why[f] = cause(errors[f])
        left += bad
        rest = [f for f in rest if f not in errors]
    by_name = collections.defaultdict(list)
    for f in left:
        by_name[pathlib.Path(f).stem].append(f)

    def root(f, seen=()):
        c = why[f]
        name = c.split(' ', 1)[-1].split('.')[-1]
        if name in by_name and f not in seen:
            return root(by_name[name][0], seen + (f,))
        return c
    groups = collections.defaultdict(list)
    for f in left:
        groups[root(f)].append(os.path.relpath(f, ROOT))
    rel = sorted(os.path.relpath(f, ROOT) for f in left)
    # pom.xml
    pom = (ROOT / 'pom.xml').read_text()
    a = pom.index('<!-- LEFT-OUT')
    a = pom.index('-->', a) + 3
    b = pom.index('</excludes>', a)
    excl = ''.join(f'\n            <exclude>{re.sub("^(src/main/java|stubs/java)/", "", p)}</exclude>' for p in rel)
    pom = pom[:a] + excl + '\n          ' + pom[b:]
    (ROOT / 'pom.xml').write_text(pom)
    # README.md
    readme = (ROOT / 'README.md').read_text()
    a = readme.index('<!-- LEFT-OUT -->') + len('<!-- LEFT-OUT -->')
    b = readme.index('<!-- /LEFT-OUT -->')
    text = [f'\n{len(rel)} of {len(sources)} files are left out, grouped by the missing piece that keeps each out '
            '(directly, or through a left-out file it names):\n' if rel else
            f'\nNone: all {len(sources)} files of src/main/java (but the R$*.java files) and stubs/java compile.\n']
    for c, fs in sorted(groups.items(), key=lambda kv: (-len(kv[1]), kv[0])):
        text.append(f'\n- `{c}` ({len(fs)}): ' + ', '.join(f'`{re.sub("^src/main/java/", "", p)}`' for p in sorted(fs)))
    (ROOT / 'README.md').write_text(readme[:a] + ''.join(text) + '\n' + readme[b:])
    print(f'left-out.py: {len(rel)} of {len(sources)} files left out, {len(groups)} causes')


if __name__ == '__main__':
    main()
