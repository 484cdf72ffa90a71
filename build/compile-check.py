#!/usr/bin/env python3
"""Finds which sources compile, to keep sources-exclude.txt current. Run `mvn generate-sources` first
(it writes target/jars.txt, the AAR classes and R.java), then copy target/classes to target/aarclasses.
  compile-check.py fixpoint       : kotlinc then javac over every source, dropping failing files until the rest
                                    compiles; writes target/check/compiling.txt and dropped.txt (first errors)
  compile-check.py files F1 F2 …  : compiles the given files (relative to src/main/java) against the libraries and
                                    the last fixpoint's classes, and prints their errors
"""
import os, re, subprocess, sys, glob, shutil, tempfile
ROOT = os.environ.get('ROOT', os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
SRC = os.path.join(ROOT, 'src/main/java')
M2 = os.path.expanduser('~/.m2/repository')
OUT = os.path.join(ROOT, 'target/check')
os.makedirs(OUT, exist_ok=True)
KC = ':'.join([
    f'{M2}/org/jetbrains/kotlin/kotlin-compiler-embeddable/2.1.0/kotlin-compiler-embeddable-2.1.0.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-stdlib/2.1.0/kotlin-stdlib-2.1.0.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-script-runtime/2.1.0/kotlin-script-runtime-2.1.0.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
    f'{M2}/org/jetbrains/kotlin/kotlin-daemon-embeddable/2.1.0/kotlin-daemon-embeddable-2.1.0.jar',
    f'{M2}/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
    f'{M2}/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.6.4/kotlinx-coroutines-core-jvm-1.6.4.jar',
    f'{M2}/org/jetbrains/annotations/13.0/annotations-13.0.jar'])

def libcp():
    jars = open(os.path.join(ROOT, 'target/jars.txt')).read().strip()
    return jars + ':' + os.path.join(ROOT, 'target/aarclasses')

def gen_sources():
    """R.java files made by aapt, and stubs."""
    out = [p for p in glob.glob(os.path.join(ROOT, 'target/src-included/**/R.java'), recursive=True) if not os.path.islink(p)]
    for r, _, fs in os.walk(os.path.join(ROOT, 'stubs/java')):
        out += [os.path.join(r, f) for f in fs if f.endswith(('.java', '.kt'))]
    return out

ERR = re.compile(r'^(?:e: )?(?:file://)?([^:\s]+\.(?:java|kt)):(\d+)(?::\d+)?:? (?:error: )?(.*)$')

def run(cmd, log):
    p = subprocess.run(cmd, capture_output=True, text=True)
    open(log, 'w').write(p.stdout + p.stderr)
    return p.returncode, p.stdout + p.stderr

def errors_by_file(text):
    errs = {}
    last = None
    for line in text.splitlines():
        st = line.strip()
        if last and (st.startswith('symbol:') or st.startswith('location:')) and st.startswith('symbol:'):
            last[-1] += ' [' + st + ']'
            continue
        c = re.search(r'While analysing (/[^:\s]+\.kt):(\d+)', line)
        if c:
            errs.setdefault(os.path.realpath(c.group(1)), []).append(c.group(2) + ': kotlinc crashed here')
            continue
        m = ERR.match(line.strip())
        if m and ('error' in line or line.startswith('e: ')):
            f = os.path.realpath(os.path.abspath(m.group(1)))
            errs.setdefault(f, []).append(m.group(2) + ': ' + m.group(3))
            last = errs[f]
    return errs

def run_kotlin(files, outdir, cp):
    kts = [f for f in files if f.endswith('.kt')]
    javas = [f for f in files if f.endswith('.java')]
    gen = gen_sources()
    kout = os.path.join(outdir, 'k')
    shutil.rmtree(kout, ignore_errors=True); os.makedirs(kout)
    allk = kts + [g for g in gen if g.endswith('.kt')]
    if not allk:
        return {}
    argf = os.path.join(outdir, 'kargs')
    open(argf, 'w').write('\n'.join(allk + javas + [g for g in gen if g.endswith('.java')]))
    rc, txt = run(['java', os.environ.get('KXMX','-Xmx3g'), '-cp', KC, 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                   '-jvm-target', '17', '-no-reflect', '-nowarn', '-Xplugin=' + f'{M2}/org/jetbrains/kotlin/kotlin-parcelize-compiler/2.1.0/kotlin-parcelize-compiler-2.1.0.jar', '-Xnullability-annotations=@android.annotation:warn',
                   '-cp', cp, '-d', kout, '@' + argf], os.path.join(outdir, 'kotlinc.log'))
    errs = errors_by_file(txt)
    if rc != 0 and not errs:
        nf = re.findall(r'source file or directory not found: (\S+)', txt)
        if nf:
            return {os.path.realpath(n): ['file vanished'] for n in nf}
        print(txt[-3000:]); raise SystemExit('kotlinc failed without file errors')
    return errs

def run_javac(files, outdir, cp):
    javas = [f for f in files if f.endswith('.java')]
    gen = gen_sources()
    jout = os.path.join(outdir, 'j')
    shutil.rmtree(jout, ignore_errors=True); os.makedirs(jout)
    alljava = javas + [g for g in gen if g.endswith('.java')]
    argf = os.path.join(outdir, 'jargs')
    open(argf, 'w').write('\n'.join(alljava))
    rc, txt = run(['javac', '-J'+os.environ.get('KXMX','-Xmx3g'), '-nowarn', '-XDshould-stop.ifError=FLOW', '-Xmaxerrs', '100000', '-proc:none', '--release', '17', '-encoding', 'UTF-8',
                   '-cp', cp + ':' + os.path.join(outdir, 'k'), '-d', jout, '@' + argf], os.path.join(outdir, 'javac.log'))
    errs = errors_by_file(txt)
    if rc != 0 and not errs:
        print(txt[-3000:]); raise SystemExit('javac failed without file errors')
    return errs

def compile_set(files, outdir, extra_cp=''):
    """files: absolute paths. Returns (dict file->errors, phase)."""
    cp = libcp() + (':' + extra_cp if extra_cp else '')
    os.makedirs(outdir, exist_ok=True)
    errs = run_kotlin(files, outdir, cp)
    if errs:
        return errs, 'kotlin'
    errs = run_javac(files, outdir, cp)
    return errs, ('java' if errs else None)

def all_sources():
    out = []
    for r, _, fs in os.walk(SRC):
        for f in fs:
            if f.endswith(('.java', '.kt')) and not re.search(r'\.2\.(java|kt)$', f):
                out.append(os.path.realpath(os.path.join(r, f)))
    return sorted(out)

def fixpoint(start):
    cur = set(start)
    dropped = {}
    out = os.path.join(OUT, 'fp')
    shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    cp = libcp()
    it = 0
    while True:
        it += 1
        cur = {f for f in cur if os.path.exists(f)}
        errs = run_kotlin(sorted(cur), out, cp)
        bad = set(errs) & cur
        print(f'iter {it}: {len(cur)} files, kotlin: {len(bad)} failing', flush=True)
        if errs and not bad:
            print('errors only in generated/stub files:', {k: v[:3] for k, v in list(errs.items())[:5]}); break
        if bad:
            for f in bad: dropped[f] = errs[f]
            cur -= bad
            continue
        # kotlin ok: drop failing java files until javac passes, then recheck kotlin
        changed = False
        while True:
            cur = {f for f in cur if os.path.exists(f)}
            errs = run_javac(sorted(cur), out, cp)
            bad = set(errs) & cur
            print(f'        javac: {len(cur)} files, {len(bad)} failing', flush=True)
            if errs and not bad:
                print('errors only in generated/stub files:', {k: v[:3] for k, v in list(errs.items())[:5]}); break
            if not bad: break
            for f in bad: dropped[f] = errs[f]
            cur -= bad
            changed = True
        if not changed:
            break
    rel = lambda f: os.path.relpath(f, SRC)
    open(os.path.join(OUT, 'compiling.txt.new'), 'w').write('\n'.join(sorted(rel(f) for f in cur)) + '\n')
    os.replace(os.path.join(OUT, 'compiling.txt.new'), os.path.join(OUT, 'compiling.txt'))
    with open(os.path.join(OUT, 'dropped.txt'), 'w') as o:
        for f in sorted(dropped):
            o.write(rel(f) + '\n' + ''.join('    ' + e + '\n' for e in dropped[f][:5]))
    shutil.rmtree(os.path.join(OUT, 'classes.new'), ignore_errors=True)
    shutil.copytree(out, os.path.join(OUT, 'classes.new'))
    shutil.rmtree(os.path.join(OUT, 'classes'), ignore_errors=True)
    os.replace(os.path.join(OUT, 'classes.new'), os.path.join(OUT, 'classes'))
    print(f'compiling: {len(cur)}')

if __name__ == '__main__':
    cmd = sys.argv[1]
    if cmd == 'fixpoint':
        fixpoint(all_sources())
    elif cmd == 'files':
        files = [os.path.realpath(os.path.join(SRC, f)) if not f.startswith('/') else f for f in sys.argv[2:]]
        base = os.path.join(OUT, 'classes')
        # classes of the last fixpoint, minus the files being checked (their own classes would shadow)
        extra = base + '/k:' + base + '/j'
        d = tempfile.mkdtemp(prefix='chk', dir=OUT)
        errs, phase = compile_set(files, d, extra)
        for f in sorted(errs):
            print(os.path.relpath(f, SRC) if f.startswith(SRC) else f)
            for e in errs[f][:int(os.environ.get('MAXE', '30'))]: print('    ' + e)
        print('OK' if not errs else f'{len(errs)} files with errors ({phase})')
        shutil.rmtree(d, ignore_errors=True)
