#!/usr/bin/env python3
"""Finds the largest part of src/main/java that compiles with stubs/ and R, and writes the rest
to build-excludes.txt (the files that the build leaves out; see README).

Run from the project's root after `mvn -q generate-sources` (it needs target/generated-sources/r):
  python3 .ci/closure.py
Each round compiles the included Kotlin files (with the Java sources visible), then the included
Java files against their classes, and leaves out every first-commit file that has an error, until
a round has none. An error in stubs/ or R stops it: those must always compile.
"""
import glob, os, re, subprocess, sys, tempfile

M2 = os.path.expanduser('~/.m2/repository')
KOTLIN = '2.2.0'
SRC = 'src/main/java'


def classpath():
    out = os.path.join(tempfile.mkdtemp(), 'cp.txt')
    subprocess.run(['mvn', '-q', '-B', 'dependency:build-classpath', '-Dmdep.includeScope=compile',
                    f'-Dmdep.outputFile={out}'], check=True, stdout=subprocess.DEVNULL)
    return [p for p in open(out).read().strip().split(os.pathsep) if p.endswith('.jar')]


def kotlinc_cp():
    jars = [f'org/jetbrains/kotlin/kotlin-compiler-embeddable/{KOTLIN}/kotlin-compiler-embeddable-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-stdlib/{KOTLIN}/kotlin-stdlib-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-script-runtime/{KOTLIN}/kotlin-script-runtime-{KOTLIN}.jar',
            f'org/jetbrains/kotlin/kotlin-daemon-embeddable/{KOTLIN}/kotlin-daemon-embeddable-{KOTLIN}.jar',
            'org/jetbrains/kotlin/kotlin-reflect/1.6.10/kotlin-reflect-1.6.10.jar',
            'org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar',
            'org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar',
            'org/jetbrains/annotations/13.0/annotations-13.0.jar']
    return os.pathsep.join(os.path.join(M2, j) for j in jars)


def error_files(text, pattern):
    return {os.path.normpath(m) for m in re.findall(pattern, text, re.M)}


def first_errors(text, log, rnd):
    """Writes each file's first error of this round to the log (target/closure-log.txt)."""
    seen = set()
    lines = text.splitlines()
    for i, line in enumerate(lines):
        m = re.match(r'^(?:e: )?(?:file://)?(\S+?\.(?:java|kt)):\d+:', line)
        if m and m.group(1) not in seen:
            seen.add(m.group(1))
            detail = ' '.join(l.strip() for l in lines[i + 1:i + 4] if 'symbol:' in l)
            log.write(f'round {rnd}: {line.strip()} {detail}\n')


def main():
    cp = classpath()
    fixed = [f for r in ('stubs', 'target/generated-sources/r') for f in glob.glob(f'{r}/**/*.java', recursive=True)]
    stub_kt = glob.glob('stubs/**/*.kt', recursive=True)
    included = {os.path.normpath(f) for f in glob.glob(f'{SRC}/**/*', recursive=True) if f.endswith(('.java', '.kt'))}
    tmp = tempfile.mkdtemp(prefix='closure')
    os.makedirs('target', exist_ok=True)
    log = open('target/closure-log.txt', 'w')
    rnd = 0
    while True:
        rnd += 1
        java = sorted(f for f in included if f.endswith('.java'))
        kout = os.path.join(tmp, f'k{rnd}')
        # kotlinc writes no class while any Kotlin file has an error, so Kotlin is settled first.
        while True:
            kt = sorted(f for f in included if f.endswith('.kt'))
            if not kt and not stub_kt:
                break
            res = subprocess.run(['java', '-cp', kotlinc_cp(), 'org.jetbrains.kotlin.cli.jvm.K2JVMCompiler',
                                  '-nowarn', '-Xnullability-annotations=@android.annotation:ignore', '-no-stdlib', '-no-reflect',
                                  '-jvm-target', '17', '-d', kout,
                                  '-cp', os.pathsep.join(cp)] + kt + stub_kt + java + fixed,
                                 capture_output=True, text=True)
            if res.returncode == 0:
                break
            first_errors(res.stderr, log, rnd)
            kt_bad = error_files(res.stderr, r'^(?:e: )?(?:file://)?(\S+?\.kt):\d+:\d+')
            if not kt_bad & included:
                sys.exit('kotlinc failed:\n' + res.stderr[-3000:])
            print(f'round {rnd}: {len(kt_bad & included)} Kotlin files left out', file=sys.stderr)
            included -= kt_bad
        lst = os.path.join(tmp, 'files')
        open(lst, 'w').write('\n'.join(java + fixed))
        res = subprocess.run(['javac', '-nowarn', '-proc:none', '-implicit:none', '-Xmaxerrs', '100000',
                              '-encoding', 'UTF-8', '-sourcepath', '', '-d', os.path.join(tmp, f'j{rnd}'),
                              '-cp', os.pathsep.join(cp + [kout]), '@' + lst], capture_output=True, text=True)
        first_errors(res.stderr, log, rnd)
        java_bad = error_files(res.stderr, r'^(\S+?\.java):\d+: error')
        if res.returncode != 0 and not java_bad:
            sys.exit('javac failed:\n' + res.stderr[-3000:])
        bad = java_bad
        fixed_bad = [f for f in bad if not f.startswith(SRC)]
        if fixed_bad:
            sys.exit('errors outside src/main/java (fix these first):\n' + '\n'.join(sorted(fixed_bad)))
        bad &= included
        print(f'round {rnd}: {len(included)} included, {len(bad)} left out', file=sys.stderr)
        if not bad:
            break
        included -= bad
    everything = {os.path.normpath(f) for f in glob.glob(f'{SRC}/**/*', recursive=True) if os.path.isfile(f)}
    with open('build-excludes.txt', 'w') as fh:
        for f in sorted(everything - included):
            fh.write(os.path.relpath(f, SRC) + '\n')
    print(f'{len(included)} of {len(everything)} files in the build')


if __name__ == '__main__':
    main()
