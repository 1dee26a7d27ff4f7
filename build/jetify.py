#!/usr/bin/env python3
"""Points the support-library classes that a jar's classes name at their AndroidX names, as the
Android build's Jetifier does: rewrites the class files' constant pools in place.
Usage: jetify.py JAR"""
import io, struct, sys, zipfile

MAP = {
    "android/support/v4/app/FragmentActivity": "androidx/fragment/app/FragmentActivity",
    "android/support/v4/app/Fragment": "androidx/fragment/app/Fragment",
    "android/support/v4/app/ActivityCompat": "androidx/core/app/ActivityCompat",
    "android/support/v4/content/ContextCompat": "androidx/core/content/ContextCompat",
    "android/support/annotation/NonNull": "androidx/annotation/NonNull",
}
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def rename(text):
    for old, new in MAP.items():
        for sep in "/.":
            o, n = old.replace("/", sep), new.replace("/", sep)
            # a whole class name only: followed by ; . $ < or the end
            out, i = [], 0
            while True:
                j = text.find(o, i)
                if j < 0:
                    break
                end = j + len(o)
                if end == len(text) or text[end] in ";.$<":
                    out.append(text[i:j] + n)
                else:
                    out.append(text[i:end])
                i = end
            text = "".join(out) + text[i:]
    return text


def jetify_class(data):
    count = struct.unpack(">H", data[8:10])[0]
    out, pos, index = [data[:10]], 10, 1
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack(">H", data[pos + 1:pos + 3])[0]
            text = rename(data[pos + 3:pos + 3 + length].decode("utf-8", "surrogatepass"))
            raw = text.encode("utf-8", "surrogatepass")
            out.append(bytes([1]) + struct.pack(">H", len(raw)) + raw)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
        index += 2 if tag in (5, 6) else 1
    out.append(data[pos:])
    return b"".join(out)


def main(path):
    with zipfile.ZipFile(path) as src:
        entries = [(info, src.read(info)) for info in src.infolist()]
    buffer = io.BytesIO()
    with zipfile.ZipFile(buffer, "w", zipfile.ZIP_DEFLATED) as dst:
        for info, data in entries:
            dst.writestr(info, jetify_class(data) if info.filename.endswith(".class") else data)
    with open(path, "wb") as f:
        f.write(buffer.getvalue())


if __name__ == "__main__":
    main(sys.argv[1])
