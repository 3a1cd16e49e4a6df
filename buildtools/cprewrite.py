"""Rewrites names in the constant pools of the classes in a jar (or a folder of classes).

Used by the build for two library jars that were compiled against other names:
dagger-android-support (old support library -> AndroidX) and the Kotlin Android Extensions
compiler plugin (embeddable compiler's shaded IntelliJ names -> the plain compiler's).
usage: cprewrite.py IN.jar OUT.jar OLD=NEW [OLD=NEW ...]
"""
import struct, sys, zipfile

def rewrite_class(data, pairs):
    out = bytearray(data[:10])
    count = struct.unpack('>H', data[8:10])[0]
    i, pos = 1, 10
    while i < count:
        tag = data[pos]
        if tag == 1:
            n = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            s = data[pos + 3:pos + 3 + n]
            for old, new in pairs:
                s = s.replace(old, new)
            out += bytes([1]) + struct.pack('>H', len(s)) + s
            pos += 3 + n
        else:
            size = {3: 5, 4: 5, 5: 9, 6: 9, 7: 3, 8: 3, 9: 5, 10: 5, 11: 5, 12: 5,
                    15: 4, 16: 3, 17: 5, 18: 5, 19: 3, 20: 3}[tag]
            out += data[pos:pos + size]
            pos += size
            if tag in (5, 6):
                i += 1
        i += 1
    return bytes(out + data[pos:])

def main():
    src, dst = sys.argv[1], sys.argv[2]
    pairs = []
    for arg in sys.argv[3:]:
        old, new = arg.split('=')
        pairs += [(old.encode(), new.encode()), (old.replace('/', '.').encode(), new.replace('/', '.').encode())]
    with zipfile.ZipFile(src) as zin, zipfile.ZipFile(dst, 'w', zipfile.ZIP_DEFLATED) as zout:
        for item in zin.infolist():
            data = zin.read(item.filename)
            if item.filename.endswith('.class'):
                data = rewrite_class(data, pairs)
            zout.writestr(item, data)

if __name__ == '__main__':
    main()
