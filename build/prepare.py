#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's root.

1. Stages the sources named in build/sources.txt from src/main/java into target/staged/java.
2. Unpacks every AAR that Maven copied to target/aars: its classes (classes.jar, libs/*.jar) go
   to target/classes, so both compilers and the tests see them; its res/ and assets/ are kept.
3. Runs Debian's aapt over src/main/res and the AARs' res/ (app first, --auto-add-overlay): R for
   the app and every library package, compiled to target/classes, and target/resources.apk,
   which Robolectric reads through com/android/tools/test_config.properties.
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
SRC = os.path.join(ROOT, 'src', 'main', 'java')
STAGED = os.path.join(T, 'staged', 'java')
CLASSES = os.path.join(T, 'classes')
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
# R classes that the code imports beside the app's own and the libraries'
EXTRA_R = ['com.huantansheng.easyphotos', 'com.huantansheng.easyphoto', 'com.bytedance.applog', 'com.calrizo']
APP = 'com.calmedor.weightrecord'


def stage_sources():
    """build/sources.txt: one glob a line, relative to src/main/java; '!glob' leaves files out."""
    inc, exc = set(), set()
    for line in open(os.path.join(ROOT, 'build', 'sources.txt'), encoding='utf-8'):
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        target = exc if line.startswith('!') else inc
        for p in glob.glob(os.path.join(SRC, line.lstrip('!')), recursive=True):
            if os.path.isfile(p):
                target.add(os.path.relpath(p, SRC))
    wanted = inc - exc
    have = set()
    if os.path.isdir(STAGED):
        for d, _, files in os.walk(STAGED):
            for f in files:
                have.add(os.path.relpath(os.path.join(d, f), STAGED))
    for rel in have - wanted:
        os.remove(os.path.join(STAGED, rel))
    for rel in wanted:
        src, dst = os.path.join(SRC, rel), os.path.join(STAGED, rel)
        if rel not in have or os.path.getmtime(src) > os.path.getmtime(dst):
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)
    print(f'prepare: {len(wanted)} source files in the build')


ANDROID_ATTRS = None
# (styleable, framework attr) pairs that fix_res drops because framework-res.apk is older than
# the attr; add_newer_attrs puts them back into R with the attr's id from android-all
NEWER_ATTRS = set()
ALL_NEWER = set()


def framework_attrs():
    """Names of the attrs that aapt's framework-res.apk (API 29) knows."""
    global ANDROID_ATTRS
    if ANDROID_ATTRS is None:
        out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
        ANDROID_ATTRS = set(re.findall(r' android:attr/(\w+):', out))
    return ANDROID_ATTRS


def fix_res(res):
    """What aapt v1 can't read in an AAR's res: API 30+ folders, framework attrs newer than
    framework-res.apk or given a format again, aapt2's <id name=…/> shorthand, its macros and its
    fraction dimens,
    and ids that a layout names before it declares them."""
    known = framework_attrs()
    macros = {}
    for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
        macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', open(f, encoding='utf-8').read()))
    for d in list(os.listdir(res)):
        m = re.search(r'-v(\d+)$', d)
        if m and int(m.group(1)) > 29:
            shutil.rmtree(os.path.join(res, d))
    for f in glob.glob(os.path.join(res, '**', '*.xml'), recursive=True):
        text = open(f, encoding='utf-8').read()
        new = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
        new = re.sub(r'<macro name="[^"]+">[^<]*</macro>', '', new)
        new = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], new)
        new = re.sub(r'<attr format="[^"]*" name="(android:\w+)"', r'<attr name="\1"', new)
        new = re.sub(r'<dimen name="([^"]+)">([\d.]+%)</dimen>', r'<item name="\1" type="dimen">\2</item>', new)
        if '/values' not in f:
            new = re.sub(r'"@id/', '"@+id/', new)
        unknown = lambda n: n not in known
        for style, body in re.findall(r'<declare-styleable name="(\w+)">(.*?)</declare-styleable>', new, re.S):
            NEWER_ATTRS.update((style, a) for a in re.findall(r'<attr name="android:(\w+)"\s*/>', body) if unknown(a))
        new = re.sub(r'<attr name="android:(\w+)"\s*/>', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'<item name="android:(\w+)"[^>]*>[^<]*</item>', lambda m: '' if unknown(m.group(1)) else m.group(0), new)
        new = re.sub(r'\sandroid:(\w+)="[^"]*"', lambda m: '' if unknown(m.group(1)) and m.group(1) != 'xmlns' else m.group(0), new)
        new = re.sub(r'"\?android:attr/(\w+)"', lambda m: '"@null"' if unknown(m.group(1)) else m.group(0), new)
        if new != text:
            open(f, 'w', encoding='utf-8').write(new)


# Android's build rewrites an AAR's support-library references to AndroidX (Jetifier); these AARs
# need it, for the classes that they name (the rest of their support references are annotations).
JETIFY_AARS = ('io.github.scwang90.',)
JETIFY = {
    'android/support/design/widget/AppBarLayout': 'com/google/android/material/appbar/AppBarLayout',
    'android/support/design/widget/CoordinatorLayout': 'androidx/coordinatorlayout/widget/CoordinatorLayout',
    'android/support/v4/view/NestedScrollingParent': 'androidx/core/view/NestedScrollingParent',
    'android/support/v4/view/NestedScrollingParentHelper': 'androidx/core/view/NestedScrollingParentHelper',
    'android/support/v4/view/NestedScrollingChild': 'androidx/core/view/NestedScrollingChild',
    'android/support/v4/view/NestedScrollingChildHelper': 'androidx/core/view/NestedScrollingChildHelper',
    'android/support/v4/view/ScrollingView': 'androidx/core/view/ScrollingView',
    'android/support/v4/view/ViewCompat': 'androidx/core/view/ViewCompat',
    'android/support/v4/view/ViewPager': 'androidx/viewpager/widget/ViewPager',
    'android/support/v4/view/animation/FastOutSlowInInterpolator': 'androidx/interpolator/view/animation/FastOutSlowInInterpolator',
    'android/support/v4/content/ContextCompat': 'androidx/core/content/ContextCompat',
    'android/support/v4/widget/NestedScrollView': 'androidx/core/widget/NestedScrollView',
    'android/support/v4/app/Fragment': 'androidx/fragment/app/Fragment',
    'android/support/v4/app/FragmentActivity': 'androidx/fragment/app/FragmentActivity',
    'android/support/v4/app/FragmentManager': 'androidx/fragment/app/FragmentManager',
    'android/support/v7/widget/RecyclerView': 'androidx/recyclerview/widget/RecyclerView',
}


def jetify(data):
    """A class file with its constant pool's support-library class names mapped as JETIFY says."""
    def name(m):
        outer, _, inner = m.group(0).partition('$')
        if outer.startswith('android/support/annotation/'):
            outer = 'androidx/annotation/' + outer[len('android/support/annotation/'):]
        return JETIFY.get(outer, outer) + ('$' + inner if inner else '')
    out = bytearray(data[:10])
    count = int.from_bytes(data[8:10], 'big')
    i, k = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}
    while k < count:
        tag = data[i]
        if tag == 1:
            n = int.from_bytes(data[i + 1:i + 3], 'big')
            text = re.sub(r'android/support/[A-Za-z0-9/_$]+', name, data[i + 3:i + 3 + n].decode('utf-8', 'surrogatepass'))
            b = text.encode('utf-8', 'surrogatepass')
            out += bytes([1]) + len(b).to_bytes(2, 'big') + b
            i += 3 + n
        else:
            out += data[i:i + 1 + sizes[tag]]
            i += 1 + sizes[tag]
        k += 2 if tag in (5, 6) else 1
    return bytes(out + data[i:])


def unpack_aars():
    """Returns [(package, res_dir_or_None, assets_dir_or_None)] for every AAR."""
    libs = []
    for aar in sorted(glob.glob(os.path.join(T, 'aars', '*.aar'))):
        name = os.path.basename(aar)[:-4]
        out = os.path.join(T, 'aar', name)
        stamp = os.path.join(out, '.unpacked')
        sig = f'{os.path.getsize(aar)}:{os.path.getmtime(aar)}'
        if not os.path.exists(stamp) or open(stamp).read() != sig:
            shutil.rmtree(out, ignore_errors=True)
            with zipfile.ZipFile(aar) as z:
                z.extractall(out)
            if os.path.isdir(os.path.join(out, 'res')):
                NEWER_ATTRS.clear()
                fix_res(os.path.join(out, 'res'))
                with open(os.path.join(out, '.newer-attrs'), 'w') as f:
                    f.write(''.join(f'{st} {a}\n' for st, a in sorted(NEWER_ATTRS)))
            open(stamp, 'w').write(sig)
        if os.path.exists(os.path.join(out, '.newer-attrs')):
            ALL_NEWER.update(tuple(l.split()) for l in open(os.path.join(out, '.newer-attrs')) if l.strip())
        for jar in [os.path.join(out, 'classes.jar')] + glob.glob(os.path.join(out, 'libs', '*.jar')):
            if os.path.exists(jar):
                mark = os.path.join(CLASSES, '.aar-' + hashlib.md5((jar + sig).encode()).hexdigest())
                if not os.path.exists(mark):
                    with zipfile.ZipFile(jar) as z:
                        for n in z.namelist():
                            if n.endswith('.class') and name.startswith(JETIFY_AARS):
                                os.makedirs(os.path.dirname(os.path.join(CLASSES, n)), exist_ok=True)
                                open(os.path.join(CLASSES, n), 'wb').write(jetify(z.read(n)))
                            elif n.endswith(('.class', '.kotlin_module')) or not (n.endswith('/') or n.startswith('META-INF/')):
                                z.extract(n, CLASSES)
                    open(mark, 'w').close()
        manifest = open(os.path.join(out, 'AndroidManifest.xml'), encoding='utf-8').read()
        pkg = re.search(r'package="([^"]+)"', manifest).group(1)
        res = os.path.join(out, 'res')
        assets = os.path.join(out, 'assets')
        libs.append((pkg, res if os.path.isdir(res) and os.listdir(res) else None,
                     assets if os.path.isdir(assets) else None))
    return libs


def newest(paths):
    t = 0
    for p in paths:
        for d, _, files in os.walk(p):
            for f in files:
                t = max(t, os.path.getmtime(os.path.join(d, f)))
    return t


def run_aapt(libs):
    apk = os.path.join(T, 'resources.apk')
    res_dirs = [os.path.join(ROOT, 'src', 'main', 'res')] + [r for _, r, _ in libs if r]
    manifest = os.path.join(ROOT, 'src', 'main', 'AndroidManifest.xml')
    inputs = res_dirs + [manifest, os.path.join(ROOT, 'src', 'main', 'assets')]
    gen = os.path.join(T, 'generated-sources', 'r')
    if os.path.exists(apk) and newest(inputs) < os.path.getmtime(apk) and os.path.isdir(gen):
        return apk
    packages = sorted({p for p, r, _ in libs if r} | set(EXTRA_R))
    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for a in [os.path.join(ROOT, 'src', 'main', 'assets')] + [a for _, _, a in libs if a]:
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    cmd = ['aapt', 'package', '-f', '-m', '--no-crunch', '-J', gen, '-M', manifest, '--auto-add-overlay',
           '--extra-packages', ':'.join(packages), '-I', FRAMEWORK, '-A', assets, '-F', apk]
    for r in res_dirs:
        cmd += ['-S', r]
    p = subprocess.run(cmd, capture_output=True, text=True)
    if p.returncode != 0:
        sys.stderr.write(p.stdout + p.stderr)
        sys.exit('prepare: aapt failed')
    r_files = glob.glob(os.path.join(gen, '**', 'R.java'), recursive=True)
    add_newer_attrs(r_files)
    subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', CLASSES] + r_files, check=True)
    print(f'prepare: aapt made {apk} and {len(r_files)} R classes')
    return apk


def add_newer_attrs(r_files):
    """Puts the framework attrs that framework-res.apk lacks back into each R.styleable (libraries
    read them, e.g. ColorStateListItem_android_lStar), with their ids from android-all."""
    if not ALL_NEWER:
        return
    jar = glob.glob(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/*/android-all-*.jar'))[0]
    out = subprocess.run(['javap', '-constants', '-cp', jar, 'android.R$attr'], capture_output=True, text=True).stdout
    ids = {n: int(v) for n, v in re.findall(r'int (\w+) = (-?\d+);', out)}
    for f in r_files:
        text = open(f, encoding='utf-8').read()
        for style, attr in sorted(ALL_NEWER):
            m = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % style, text)
            if not m or attr not in ids or re.search(r'int %s_android_%s\s*=' % (style, attr), text):
                continue
            consts = re.findall(r'public static final int (%s_\w+)\s*=\s*(\d+);' % style, text)
            values = [int(v, 16) for v in re.findall(r'0x[0-9a-f]+', m.group(1))]
            names = {int(i): n for n, i in consts}
            entries = sorted([(v, names.get(i)) for i, v in enumerate(values)] + [(ids[attr], f'{style}_android_{attr}')])
            text = text.replace(m.group(0), 'public static final int[] %s = {\n            %s\n        };' % (
                style, ', '.join('0x%08x' % v for v, _ in entries)))
            for i, (_, n) in enumerate(entries):
                if n:
                    text = re.sub(r'public static final int %s\s*=\s*\d+;' % n, f'public static final int {n}={i};', text)
            anchor = 'public static final int[] %s = {' % style
            text = text.replace(anchor, f'public static final int {style}_android_{attr}=' +
                                str([n for _, n in entries].index(f'{style}_android_{attr}')) + ';\n        ' + anchor, 1)
        open(f, 'w', encoding='utf-8').write(text)


def write_test_config(apk):
    d = os.path.join(CLASSES, 'com', 'android', 'tools')
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'test_config.properties'), 'w') as f:
        f.write(f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
                f'android_resource_apk={apk}\n'
                f'android_merged_assets={T}/assets\n'
                f'android_custom_package={APP}\n')


if __name__ == '__main__':
    os.makedirs(CLASSES, exist_ok=True)
    stage_sources()
    libs = unpack_aars()
    write_test_config(run_aapt(libs))
