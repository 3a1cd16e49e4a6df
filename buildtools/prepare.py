"""Prepares the app module's sources and resources (run by Maven in generate-sources).

usage: prepare.py TOP TARGET [LISTS]
- copies the files of TOP/src/main/java that the lists name (LISTS: comma-separated files, relative
  to TOP, default app/sources.txt; Ant-style patterns, one a line; '!' before a pattern leaves
  files out; '#' starts a comment) into TARGET/app-src;
- copies TOP/src/test/java into TARGET/test-src, less the tests that TOP/app/tests-pending.txt
  names (tests whose code is not in the build yet);
- finds the package that the code's `import ….R` names and writes it as r.package to
  TARGET/build.properties (the Kotlin Android Extensions plugin needs it);
- runs Debian's aapt over TOP/src/main/res and the AARs' res (libs/target/aar-res.txt) to make R
  for the app, that package and every AAR package, and the resources apk that Robolectric loads
  (named in TARGET/test-config/com/android/tools/test_config.properties).
"""
import collections, os, re, shutil, subprocess, sys

FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'

def pattern_regex(pattern):
    out = ''
    i = 0
    while i < len(pattern):
        if pattern.startswith('**/', i):
            out += '(?:.*/)?'
            i += 3
        elif pattern.startswith('**', i):
            out += '.*'
            i += 2
        elif pattern[i] == '*':
            out += '[^/]*'
            i += 1
        else:
            out += re.escape(pattern[i])
            i += 1
    return re.compile(out + '$')

def listed_sources(top, lists, java='src/main/java'):
    java = os.path.join(top, java)
    includes, excludes = [], []
    for line in (line for name in lists.split(',') for line in open(os.path.join(top, name))):
        line = line.split('#', 1)[0].strip()
        if line:
            (excludes if line.startswith('!') else includes).append(pattern_regex(line.lstrip('!')))
    if lists == 'app/tests-pending.txt':
        includes, excludes = [pattern_regex('**')], includes
    for root, _, files in os.walk(java):
        for name in files:
            rel = os.path.relpath(os.path.join(root, name), java)
            if any(p.match(rel) for p in includes) and not any(p.match(rel) for p in excludes):
                yield java, rel

def r_package(top):
    counts = collections.Counter()
    for root, _, files in os.walk(os.path.join(top, 'src/main/java')):
        for name in files:
            with open(os.path.join(root, name), encoding='utf-8', errors='replace') as f:
                counts.update(re.findall(r'^import ([\w.]+)\.R$', f.read(), re.M))
    return counts.most_common(1)[0][0]

def main():
    top, target = os.path.abspath(sys.argv[1]), os.path.abspath(sys.argv[2])
    src_out = os.path.join(target, 'app-src')
    shutil.rmtree(src_out, ignore_errors=True)
    lists = sys.argv[3] if len(sys.argv) > 3 else 'app/sources.txt'
    for java, rel in listed_sources(top, lists):
        os.makedirs(os.path.dirname(os.path.join(src_out, rel)), exist_ok=True)
        shutil.copyfile(os.path.join(java, rel), os.path.join(src_out, rel))
    test_out = os.path.join(target, 'test-src')
    shutil.rmtree(test_out, ignore_errors=True)
    if os.path.isdir(os.path.join(top, 'src/test/java')):
        for java, rel in listed_sources(top, 'app/tests-pending.txt', 'src/test/java'):
            os.makedirs(os.path.dirname(os.path.join(test_out, rel)), exist_ok=True)
            shutil.copyfile(os.path.join(java, rel), os.path.join(test_out, rel))
    package = r_package(top)
    with open(os.path.join(target, 'build.properties'), 'w') as f:
        f.write('r.package=%s\n' % package)

    aars = [line.split() for line in open(os.path.join(top, 'libs/target/aar-res.txt')) if line.strip()]
    r_out = os.path.join(target, 'generated-sources/r')
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    manifest = os.path.join(top, 'src/main/AndroidManifest.xml')
    apk = os.path.join(target, 'resources.ap_')
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors',
           '-M', manifest, '-I', FRAMEWORK, '-J', r_out, '-F', apk,
           '--extra-packages', ':'.join([p for p, _ in aars] + [package])]
    for res in [os.path.join(top, 'src/main/res')] + [r for _, r in aars if r != '-']:
        if os.path.isdir(res):
            cmd += ['-S', res]
    assets = os.path.join(top, 'src/main/assets')
    if os.path.isdir(assets):
        cmd += ['-A', assets]
    subprocess.run(cmd, check=True)
    config = os.path.join(target, 'test-config/com/android/tools')
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, 'test_config.properties'), 'w') as f:
        f.write('android_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_resource_apk=%s\n'
                % (manifest, assets, apk))

if __name__ == '__main__':
    main()
