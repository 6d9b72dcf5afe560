#!/usr/bin/env python3
"""Writes src/main/java/com/ixtevo/android/di/DaggerAppComponent.java from
tools/DaggerAppComponent.template (the component binding every injected class), leaving out
every binding that needs a source file named in the exclusion list.

  python3 tools/gen-dagger.py EXCLUDED_LIST [OUT_FILE]

EXCLUDED_LIST holds paths relative to src/main/java, one a line. Each member of the template
(field, provider statement, map entry, inject method, inner factory/subcomponent class) is
dropped when it names a class whose source file is excluded, or names a provider, method or
class that was dropped; this repeats until nothing more drops. Unused imports go last.
The start-path bindings (CORE) and all they need are always written; the script names any
excluded class they need, as those files must compile for the app to start.
A new injected class goes into the template by hand: its map line, and an inject method
when it has @Inject fields of its own.
"""
import os
import re
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'src', 'main', 'java')
TEMPLATE = os.path.join(ROOT, 'tools', 'DaggerAppComponent.template')
OUT = os.path.join(SRC, 'com', 'ixtevo', 'android', 'di', 'DaggerAppComponent.java')
PKG = 'com.ixtevo.android.di'
CORE = ['IxteVoApplication', 'SupportActivity', 'AnimatedLoginActivity',
        'AnimatedAppLanguageAppStartActivity', 'LoginManagerActivity', 'AppSettingsLanguageActivity']
IDENT = re.compile(r'[A-Za-z_$][A-Za-z0-9_$]*')


def kotlin_index():
    """Top-level class names of Kotlin files, as fqn -> path relative to src/main/java."""
    index = {}
    decl = re.compile(r'^(?:[a-z]+\s+)*(?:class|object|interface)\s+([A-Za-z0-9_]+)', re.M)
    for d, _, files in os.walk(SRC):
        for f in files:
            if not f.endswith('.kt'):
                continue
            p = os.path.join(d, f)
            with open(p, encoding='utf-8', errors='replace') as fh:
                text = fh.read()
            m = re.search(r'^package\s+([\w.]+)', text, re.M)
            pkg = m.group(1) if m else ''
            for name in decl.findall(text):
                index.setdefault(pkg + '.' + name, os.path.relpath(p, SRC))
    return index


def source_of(fqn, kt):
    """The source file (relative to src/main/java) that declares fqn or its outer class."""
    parts = fqn.split('.')
    for n in range(len(parts), 1, -1):
        base = '/'.join(parts[:n])
        for ext in ('.java', '.kt'):
            if os.path.exists(os.path.join(SRC, base + ext)):
                return base + ext
        if '.'.join(parts[:n]) in kt:
            return kt['.'.join(parts[:n])]
    return None


def strip_comments(text):
    text = re.sub(r'/\*.*?\*/', ' ', text, flags=re.S)
    return re.sub(r'//[^\n]*', ' ', text)


class Unit:
    """A piece of the template that stays or goes as a whole."""

    def __init__(self, lines, parent, droppable, kind):
        self.lines = lines
        self.parent = parent
        self.droppable = droppable
        self.kind = kind
        self.children = []
        self.dead = False
        code = strip_comments('\n'.join(l for l in lines if not isinstance(l, Unit)))
        self.refs = set(IDENT.findall(code))
        self.defines = set()
        self.field = None

    def alive(self):
        u = self
        while u is not None:
            if u.dead:
                return False
            u = u.parent
        return True


def depth_change(line):
    code = strip_comments(re.sub(r'"(?:\\.|[^"\\])*"', '""', line))
    return code.count('{') - code.count('}')


def parse_body(lines, parent, units):
    """Splits the lines of a class body into member units (recursing into inner classes)."""
    out = []
    i = 0
    pending = []
    while i < len(lines):
        line = lines[i]
        s = line.strip()
        if not s:
            out.extend(pending)
            pending = []
            out.append(line)
            i += 1
            continue
        if s.startswith('/**') or s.startswith('/*') or s.startswith('//') or s.startswith('*') or s.startswith('@'):
            pending.append(line)
            i += 1
            continue
        # one member: up to the line where braces balance and the line ends the member
        j = i
        depth = 0
        while True:
            depth += depth_change(lines[j])
            t = lines[j].rstrip()
            if depth == 0 and (t.endswith(';') or t.endswith('}')):
                break
            j += 1
        member = lines[i:j + 1]
        override = any(p.strip() == '@Override' for p in pending)
        head = strip_comments(' '.join(member[:2]))
        m = re.search(r'\bclass\s+(\w+)', member[0])
        if m and len(member) > 1:
            k = 0
            while not member[k].rstrip().endswith('{'):
                k += 1
            u = Unit(pending + member[:k + 1], parent, True, 'class')
            u.defines.add(m.group(1))
            body = parse_body(member[k + 1:-1], u, units)
            u.lines = pending + member[:k + 1] + body + [member[-1]]
        else:
            fm = re.match(r'\s*private Provider (\w+);$', member[0])
            u = Unit(pending + member, parent, not override, 'field' if fm else 'method')
            if fm:
                u.field = fm.group(1)
            else:
                mm = re.search(r'(\w+)\s*\(', head.split('=')[0])
                owner = parent.defines if parent else {'DaggerAppComponent'}
                if mm and mm.group(1) in owner:
                    u.droppable = False  # a constructor goes with its class
                elif mm and not override and len(member) > 1:
                    u.defines.add(mm.group(1))
                    split_statements(u, units)
        units.append(u)
        out.append(u)
        pending = []
        i = j + 1
    out.extend(pending)
    return out


def split_statements(u, units):
    """Makes map entries (.put lines) and provider assignments (this.x = ...) droppable."""
    lines = u.lines
    new = []
    i = 0
    while i < len(lines):
        s = lines[i].strip()
        if s.startswith('.put(') or (u.kind == 'method' and re.match(r'this\.\w+Provider = ', s)):
            j = i
            while not lines[j].rstrip().endswith(';') and not lines[j].strip().startswith('.put('):
                j += 1
            c = Unit(lines[i:j + 1], u, True, 'stmt')
            m = re.match(r'this\.(\w+) = ', s)
            if m:
                c.defines.add(m.group(1))
            units.append(c)
            u.children.append(c)
            new.append(c)
            i = j + 1
        else:
            new.append(lines[i])
            i += 1
    u.lines = new
    code = strip_comments('\n'.join(l for l in new if not isinstance(l, Unit)))
    u.refs = set(IDENT.findall(code))


def scopes(u):
    """The classes around u, innermost first, ending with None (the component)."""
    out = []
    p = u.parent
    while p is not None:
        if p.kind == 'class':
            out.append(p)
        p = p.parent
    return out + [None]


def render(lines, out):
    for l in lines:
        if isinstance(l, Unit):
            if not l.dead:
                render(l.lines, out)
        else:
            out.append(l)


def main():
    if len(sys.argv) < 2:
        sys.exit(__doc__)
    with open(sys.argv[1]) as fh:
        excluded = {l.strip() for l in fh if l.strip()}
    out_path = sys.argv[2] if len(sys.argv) > 2 else OUT
    with open(TEMPLATE) as fh:
        text = fh.read().split('\n')
    kt = kotlin_index()

    # class simple name -> source file, from the imports and the component's own package
    start = next(i for i, l in enumerate(text) if l.startswith('public final class'))
    k = start
    while k > 0 and text[k - 1].strip() and not text[k - 1].startswith('import '):
        k -= 1
    header = text[:k]
    imports = {}
    for l in header:
        m = re.match(r'import ([\w.]+)\.(\w+);', l)
        if m:
            imports[m.group(2)] = m.group(1) + '.' + m.group(2)
    lost = [f for f in imports.values() if f.startswith('com.ixtevo.') and not source_of(f, kt)
            and not any(os.path.exists(os.path.join(ROOT, 'stubs', d, f.replace('.', '/') + e))
                        for d in ('android', 'server') for e in ('.java', '.kt'))]
    if lost:
        print('gen-dagger: warning: the template imports classes with no source: %s'
              % ' '.join(lost))
    tokens = set(IDENT.findall(strip_comments('\n'.join(text))))
    bad = set()
    for name in tokens:
        if name in imports:
            fqn = imports[name]
        elif name[:1].isupper():
            fqn = PKG + '.' + name
        else:
            continue
        src = source_of(fqn, kt)
        if src in excluded:
            bad.add(name)

    units = []
    end = len(text) - 1
    while not text[end].startswith('}'):
        end -= 1
    body = parse_body(text[start + 1:end], None, units)

    # the core bindings stay whatever the list says: pin them and all they need
    defs = {}
    for u in units:
        for d in u.defines:
            defs.setdefault(d, []).append(u)
    fields = {u.field: u for u in units if u.field}
    todo = [u for u in units if u.kind == 'stmt' and any(
        l.strip().startswith('.put(%s.class,' % c) for l in u.lines for c in CORE)]
    todo += [u for u in units if u.defines & {'injectIxteVoApplication', 'builder', 'Builder'}]
    todo += [u for u in units if u.kind == 'class' and u.defines & {
        c + 'SubcomponentFactory' for c in CORE}]
    todo += [u for u in units if u.parent is None and not u.droppable]
    pinned = set()
    while todo:
        u = todo.pop()
        if u in pinned:
            continue
        pinned.add(u)
        if u.parent is not None:
            todo.append(u.parent)
        if u.kind == 'class':
            todo.extend(c for c in units if c.parent is u and not c.droppable)
        for r in u.refs | ({u.field} if u.field else set()):
            cands = defs.get(r, [])
            for scope in scopes(u):
                near = [d for d in cands if scopes(d)[0] is scope]
                if near:
                    cands = near
                    break
            todo.extend(cands)
            if r in fields:
                todo.append(fields[r])
    for u in units:
        u.droppable = u.droppable and u not in pinned
    need = sorted({r for u in pinned for r in u.refs} & bad)
    if need:
        print('gen-dagger: warning: the core bindings need excluded classes: %s' % ' '.join(need))

    # drop until nothing more drops
    changed = True
    while changed:
        changed = False
        live_defs = {}
        for u in units:
            for d in u.defines:
                live_defs[d] = live_defs.get(d, False) or u.alive()
        dead_names = {d for d, v in live_defs.items() if not v} | bad
        for u in units:
            if not u.alive():
                continue
            refs = u.refs | ({u.field} if u.field else set())
            if u in pinned:
                continue
            if refs & dead_names:
                target = u
                while not target.droppable:
                    target = target.parent
                    if target is None:
                        sys.exit('gen-dagger: the component itself needs %s'
                                 % sorted(refs & dead_names))
                target.dead = True
                changed = True

    lines = []
    render(body, lines)
    # map capacities
    out = []
    outer_count = None
    for i, l in enumerate(lines):
        m = re.search(r'newMapBuilder\((\d+)\)', l)
        if m:
            n = 0
            j = i + 1
            while '.build()' not in lines[j]:
                if lines[j].strip().startswith('.put('):
                    n += 1
                if '.putAll(appComponent.' in lines[j] and outer_count is not None:
                    n += outer_count
                j += 1
            if outer_count is None and 'ViewModel' not in l:
                outer_count = n
            l = l.replace(m.group(0), 'newMapBuilder(%d)' % n)
        out.append(l)
    lines = out
    # collapse runs of blank lines left by dropped members
    tidy = []
    for l in lines:
        if not l.strip() and tidy and not tidy[-1].strip():
            continue
        tidy.append(l)
    tidy = [l for i, l in enumerate(tidy)
            if l.strip() or i + 1 >= len(tidy) or tidy[i + 1].strip() != '}']
    lines = text[k:start + 1] + tidy + text[end:]
    used = set(IDENT.findall(strip_comments('\n'.join(lines))))
    head = [l for l in header
            if not re.match(r'import [\w.]+\.(\w+);', l)
            or re.match(r'import [\w.]+\.(\w+);', l).group(1) in used]
    result = '\n'.join(head + lines)
    bound = re.findall(r'\.put\((\w+)\.class, (?!\w+Provider\))', result)
    missing = [c for c in CORE[1:] if c not in bound]
    if missing:
        sys.exit('gen-dagger: core bindings dropped: %s' % missing)
    with open(out_path, 'w') as fh:
        fh.write(result)
    dropped = sorted(set(re.findall(r'\.put\((\w+)\.class, (?!\w+Provider\))', '\n'.join(text)))
                     - set(bound))
    print('gen-dagger: %d classes bound, %d dropped: %s' % (len(set(bound)), len(dropped),
                                                          ' '.join(dropped)))
    print('gen-dagger: excluded classes named by the template: %s' % ' '.join(sorted(bad)))


if __name__ == '__main__':
    main()
