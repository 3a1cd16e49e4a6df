"""Unpacks the AAR libraries for a build without the Android Gradle plugin.

usage: aars.py AARS_CLASSPATH_FILE TARGET_DIR
Merges each AAR's classes.jar and libs/*.jar into TARGET_DIR/classes (packaged as the libs jar),
copies each AAR's res/ to TARGET_DIR/aar-res/<name>/res with the rewrites Debian's aapt needs,
and lists "<manifest package> <res folder>" lines in TARGET_DIR/aar-res.txt (dependents first).
"""
import io, os, re, shutil, sys, zipfile
sys.path.insert(0, os.path.dirname(__file__))
import cprewrite

SUPPORT_TO_ANDROIDX = [(b'android/support/v4/app/', b'androidx/fragment/app/'),
                       (b'android/support/v7/app/', b'androidx/appcompat/app/'),
                       (b'android/support/annotation/', b'androidx/annotation/')]

def unpack_jar(data, classes, rewrite):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for item in jar.infolist():
            if item.is_dir() or item.filename.startswith('META-INF/') and not item.filename.startswith('META-INF/services') \
                    and not item.filename.endswith('.kotlin_module'):
                continue
            body = jar.read(item.filename)
            if rewrite and item.filename.endswith('.class'):
                body = cprewrite.rewrite_class(body, SUPPORT_TO_ANDROIDX)
            path = os.path.join(classes, item.filename)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, 'wb') as f:
                f.write(body)

def fix_values(text):
    """Rewrites newer resource syntax into what aapt (API 29 era) reads."""
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<attr\b[^>]*name="android:[^"]+"[^>]*>',
                  lambda m: re.sub(r'\s+format="[^"]*"', '', m.group(0)), text)
    def fmt(m):
        body = m.group(2)
        if len(re.findall(r'%[sd]', body)) > 1 and 'formatted=' not in m.group(1):
            return '<string' + m.group(1) + ' formatted="false">' + body + '</string>'
        return m.group(0)
    return re.sub(r'<string([^>]*)>(.*?)</string>', fmt, text, flags=re.S)

def copy_res(src, dst):
    for root, _, files in os.walk(src):
        for name in files:
            path = os.path.join(root, name)
            out = os.path.join(dst, os.path.relpath(path, src))
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if name.endswith('.xml'):
                with open(path, encoding='utf-8') as f:
                    text = f.read()
                if os.path.basename(root).startswith('values'):
                    text = fix_values(text)
                with open(out, 'w', encoding='utf-8') as f:
                    f.write(text)
            else:
                shutil.copyfile(path, out)

def main():
    listing, target = sys.argv[1], sys.argv[2]
    classes = os.path.join(target, 'classes')
    res_root = os.path.join(target, 'aar-res')
    shutil.rmtree(res_root, ignore_errors=True)
    lines = []
    for aar in open(listing).read().strip().split(os.pathsep):
        if not aar.endswith('.aar'):
            continue
        name = os.path.basename(aar)[:-4]
        with zipfile.ZipFile(aar) as z:
            names = z.namelist()
            rewrite = 'dagger-android-support' in name
            for entry in names:
                if entry == 'classes.jar' or entry.startswith('libs/') and entry.endswith('.jar'):
                    unpack_jar(z.read(entry), classes, rewrite)
            package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
            if any(n.startswith('res/') and not n.endswith('/') for n in names):
                tmp = os.path.join(target, 'aar-tmp', name)
                z.extractall(tmp, [n for n in names if n.startswith('res/')])
                copy_res(os.path.join(tmp, 'res'), os.path.join(res_root, name, 'res'))
                lines.append(package + ' ' + os.path.abspath(os.path.join(res_root, name, 'res')))
            else:
                lines.append(package + ' -')
    with open(os.path.join(target, 'aar-res.txt'), 'w') as f:
        f.write('\n'.join(lines) + '\n')

if __name__ == '__main__':
    main()
